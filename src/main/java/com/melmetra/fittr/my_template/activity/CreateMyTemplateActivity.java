/*
 * Screen that hosts CreateMyTemplateFragment in one of two modes. onCreate looks for a template
 * under ConsultantTrainingToolActivity.TEMPLATE_EXTRA in the launching intent. If the key is
 * present, it titles the toolbar for editing and passes that template to the fragment; otherwise
 * it titles the toolbar for creation and starts an empty fragment. Companion.createIntent builds
 * the edit-mode intent.
 */
package com.melmetra.fittr.my_template.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.assigntemplate.CreateMyTemplateFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateMyTemplateActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the intent, then its extras, then the key, so a missing intent or bundle falls
        // through to create mode instead of throwing.
        if (getIntent() != null && getIntent().getExtras() != null && (getIntent().getExtras().containsKey(ConsultantTrainingToolActivity.TEMPLATE_EXTRA))) {
            setToolbarTitle(R.string.edit_training_template);

            // requireNonNull throws NullPointerException when the key exists but maps to null, for
            // example after createIntent was called with a null template.
            CreateMyTemplateFragment createMyTemplateFragment = CreateMyTemplateFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getExtras().<Trainingtooltemplate>getParcelable(ConsultantTrainingToolActivity.TEMPLATE_EXTRA)));
            replaceFragment(createMyTemplateFragment, false);
        } else {
            setToolbarTitle(R.string.create_new_template);
            CreateMyTemplateFragment createMyTemplateFragment = CreateMyTemplateFragment.Companion.newInstance();
            replaceFragment(createMyTemplateFragment, false);
        }
    }

    /**
     * Shared Companion instance; the null argument only selects the marker-taking constructor.
     */
    public static final Companion companion = new Companion(null);


    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the template under the same key that onCreate checks, so the resulting intent
         * always opens edit mode.
         */
        public final Intent createIntent(Context context, Trainingtooltemplate trainingToolTemplate) {
            Intent intent = new Intent(context, CreateMyTemplateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(ConsultantTrainingToolActivity.TEMPLATE_EXTRA, trainingToolTemplate);
            intent.putExtras(bundle);
            return intent;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
