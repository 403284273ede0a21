/*
 * Screen whose onCreate creates a MyTemplateParentFragment through its companion factory and shows
 * it with replaceFragment, reading nothing from the launching intent.
 */
package com.melmetra.fittr.my_template.activity;

import android.os.Bundle;

import com.melmetra.fittr.assigntemplate.MyTemplateParentFragment;
import com.melmetra.fittr.base.BaseActivity;

public final class MyTemplateActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTemplateParentFragment createMyTemplateFragment = MyTemplateParentFragment.Companion.newInstance();
        replaceFragment(createMyTemplateFragment, false);
    }


}
