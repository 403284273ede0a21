/*
 * Opens the training tool screen for a given template, client and order. newIntent packs the
 * template, flags, client and order id into the launch intent. onCreate sets up the toolbar, reads
 * those extras back and shows one ConsultantTrainingToolFragment built from them.
 */
package com.melmetra.fittr.consultant.training_tool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.consultant.training_tool.fragment.ConsultantTrainingToolFragment;
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;

public class ConsultantTrainingToolActivity extends BaseActivity {

  
  public static String TEMPLATE_EXTRA = "preloaded_training_template";
  public static String EDITABLE_EXTRA = "IS_EDITABLE";
  public static String CONSULTANT_EXTRA = "IS_CONSULTANT";
  public static String FLAGS_EXTRA = "TRAINING_TOOL_FLAGS";
  
  
  /**
   * The client and order id go under the literal keys "client" and "order_id", so onCreate must
   * read them with exactly the same strings; the template and flags use the TEMPLATE_EXTRA and
   * FLAGS_EXTRA constants.
   */
  public static Intent newIntent(Context context, Trainingtooltemplate trainingtooltemplate,
      Client client,String orderId ,TrainingToolFlags trainingToolFlags) {
    Intent newIntent = new Intent(context, ConsultantTrainingToolActivity.class);
    newIntent.putExtra(TEMPLATE_EXTRA, trainingtooltemplate);
    newIntent.putExtra(FLAGS_EXTRA, trainingToolFlags);
    newIntent.putExtra("client", client);
    newIntent.putExtra("order_id", orderId);
    return newIntent;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarElevation(false);
    setBackButtonVisibility(true);
    setToolbarTitle(R.string.training_tool_title);
    
    // Any extra that was never put comes back null from getParcelableExtra or getStringExtra and
    // is handed to the fragment as null.
    if(getIntent() != null) {
      Trainingtooltemplate trainingtooltemplate = getIntent().getParcelableExtra(TEMPLATE_EXTRA);
      Client client = getIntent().getParcelableExtra("client");
      TrainingToolFlags trainingToolFlags = getIntent().getParcelableExtra(FLAGS_EXTRA);
      replaceFragment(ConsultantTrainingToolFragment.Companion.newInstance(trainingtooltemplate,
          client,getIntent().getStringExtra("order_id"), trainingToolFlags), false);
    }
    
    
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
