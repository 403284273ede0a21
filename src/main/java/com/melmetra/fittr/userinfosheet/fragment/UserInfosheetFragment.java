/*
 * Shows the infosheet as a horizontal, snapping list of pages and posts it to the save endpoint.
 * The first post happens when the view is created, starting from preferences or an empty sheet.
 * Each later post comes from a next-button press, which also moves one page on and raises a
 * progress count. A response with request code 1 is parsed, stored in preferences and handed to
 * the adapter; when the press came on the last page, that response opens PlanActivity. The done
 * menu action only scrolls forward.
 */
package com.melmetra.fittr.userinfosheet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.infosheet.adapter.InfosheetAdapter;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfosheetFragment extends BaseFragment {

  /**
   * Set in onCreateView and read by setupViews, which needs it before any view lookup.
   */
  private View rootView;
  private Context context;
  private SeekBar userInfoSeekBar;
  public InfosheetAdapter adapter;
  private RecyclerView infosheetList;
  private  int completedCount;
  private TextView completedText;
  private Gson gson;
  private InfosheetResponse infosheet;
  public LinearLayoutManager layoutManager;
  private ImageView nextButton;
  /**
   * Set when next is pressed on the last page and read by onResponse to open the plan screen once.
   */
  private boolean finishOnSave = false;

  @Override
  protected int getMenuResId() {
    return R.menu.menu_userinfosheet;
  }

  @Override
  protected boolean hasLeftButton() {
    return true;
  }

  @Override
  public boolean onFragmentOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_done:
      try {
        // findFirstCompletelyVisibleItemPosition gives -1 when no page is fully visible, so pos
        // becomes 0 and the list scrolls back to the first page.
        int pos = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;

        if (pos < adapter.getItemCount()) {
          infosheetList.smoothScrollToPosition(pos);
        }

      }
      catch (Exception e) {
        e.printStackTrace();
      }

    }

    return false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_user_infosheet, container, false);
    return rootView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      setupViews();
      // Sends the stored or empty sheet straight away.
      saveInfosheet();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void saveInfosheet() {
    Map<String, Object> params = new HashMap<>();

    // Takes the sheet back from the adapter, so the request carries whatever the adapter holds now
    // rather than the sheet loaded at setup.
    infosheet = adapter.getInfosheet();

    try {
      // Gson gives a string, which is parsed into a JSONObject so the sheet nests as an object
      // under the infosheet key rather than as a quoted string.
      params.put("infosheet", new JSONObject(gson.toJson(infosheet)));

      JSONObject jsonObject = new JSONObject(params);
      // The reply comes back through this fragment's onResponse, which acts only on request code
      // 1.
      ApiClient.sendJsonRequestWithFlags(
        context,
        1,
        1,
        "https://api.fitness.example/v8/client/saveinfosheet",
        jsonObject,
        this,
        true,
        false);

    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  private void setupViews() {
    userInfoSeekBar = (SeekBar) rootView.findViewById(R.id.userinfo_seekbar);
    userInfoSeekBar.setEnabled(false);

    TextView percentText = rootView.findViewById(R.id.profile_completion);
    nextButton = rootView.findViewById(R.id.iv_next);
    completedText = rootView.findViewById (R.id.tv_completed_profile);

    gson = new Gson();

    infosheetList = rootView.findViewById(R.id.rv_user_infosheet);
    adapter = new InfosheetAdapter(context);

    // Null when nothing has been stored, in which case an empty sheet is used.
    infosheet = FittrPreferences.getInfosheetResponse(context);

    if(infosheet == null){
      infosheet = new InfosheetResponse();
    }

    adapter.setInfosheet(infosheet);
    infosheetList.setAdapter(adapter);

    infosheetList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    infosheetList.setLayoutManager(layoutManager);

    androidx.recyclerview.widget.SnapHelper snapHelper = new LinearSnapHelper();

    // clear any existing fling listener before attaching the snap helper
    infosheetList.setOnFlingListener(null);
    snapHelper.attachToRecyclerView(infosheetList);

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        int pos = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;

        if (pos < adapter.getItemCount()) {
          infosheetList.smoothScrollToPosition(pos);
        }
        else {
          // On the last page nothing scrolls; the flag is set before the save so that this save's
          // response opens PlanActivity.
          finishOnSave = true;
        }

        saveAndAdvance();
      }
    });
  }

  private void saveAndAdvance() {
    Map<String, Object> params = new HashMap<>();

    infosheet = adapter.getInfosheet();

    try {
      params.put("infosheet", new JSONObject(gson.toJson(infosheet)));

      JSONObject jsonObject = new JSONObject(params);
      ApiClient.sendJsonRequestWithFlags(
        context,
        1,
        1,
        "https://api.fitness.example/v8/client/saveinfosheet",
        jsonObject,
        this,
        true,
        false);

      // Counts presses, not pages, capped at 8. Example: 3 presses give 300 / 8f =
      // 37.5, cast to 37. A 9th press stays at 100.
      completedCount = Math.min(completedCount + 1, 8);
      // progress as a percentage of 8 steps
      int completed = (int) ((completedCount * 100) / 8f);

      // The bar is disabled in setupViews, so only this code moves it.
      userInfoSeekBar.setProgress(completed);
      completedText.setText(String.valueOf(completedCount));


    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public void onResponse(int requestCode, JSONObject response) {
    if(requestCode == 1) {
      try {
        // If parsing or storing throws, the catch leaves the adapter as it was and finishOnSave
        // stays set, so a later successful response still opens PlanActivity.
        infosheet = gson.fromJson(response.toString(), InfosheetResponse.class);

        FittrPreferences.setUserInfosheetData(context, infosheet);

        adapter.setInfosheet(infosheet);

        if(finishOnSave) {
          // Cleared before starting the activity so a later response does not open it again.
          finishOnSave = false;
          startActivity(new Intent(getContext(), PlanActivity.class));
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
