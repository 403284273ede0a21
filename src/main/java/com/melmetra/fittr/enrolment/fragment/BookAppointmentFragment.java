/*
 * Fetches a trainer's available appointment dates and shows them as swipeable pages, one per date,
 * under tabs that display each date's weekday and day number. onViewCreated reads trainer_id and
 * sends the request, and onResponse hands the JSON to loadAppointmentSlots. That method parses it
 * into AvailableDates, rebuilds appointmentSlotList and a pager of AppointmentTimeFragment pages,
 * links the tabs, and calls createTabs to give each tab its custom view. highlightSelectedTab then
 * restyles those views whenever the page changes. Between onAttach and onDetach the fragment is on
 * the EventBus and shows error banners for request and slot errors.
 */
package com.melmetra.fittr.enrolment.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.AppointmentSlotAdapter;
import com.melmetra.fittr.adapter.ArrayFragmentPagerAdapter;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.enrolment.model.AppointmentSlots;
import com.melmetra.fittr.enrolment.model.AvailableDates;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import com.shasin.notificationbanner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookAppointmentFragment extends BaseFragment implements ResponseListener {

    private Context context;
    private View rootView;
    private String trainerId;
    public AvailableDates availableDates;
    private CustomFittrTextView monthYearText;
    private Date currentDate;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private ArrayFragmentPagerAdapter pagerAdapter;
    /**
     * Index of the selected date page; written by the page listener and reapplied with
     * setCurrentItem after each response, starting at the first date.
     */
    private int selectedPosition = 0;

    /**
     * Cleared and refilled here, so each response replaces the dates already held.
     */
    public ArrayList<AppointmentSlots> appointmentSlotList = new ArrayList<>();


    private String formatDay(Date date) {
        // "dd" gives a two-digit day, so the fifth day of a month reads "05".
        String dayOfTheWeek = (String) DateFormat.format("dd", date);
        return dayOfTheWeek;
    }

    private String formatWeekday(Date date) {
        // "EEE" gives the short weekday name in the device locale.
        String dayOfTheWeek = (String) DateFormat.format("EEE", date);
        return dayOfTheWeek;
    }

    private String formatMonth(Date date) {
        String dayOfTheWeek = (String) DateFormat.format("MMM", date);
        return dayOfTheWeek;
    }

    private void bindViews() {
        monthYearText = rootView.findViewById(R.id.text_month_year);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    public void onResponse(int requestCode, JSONObject response) {
        try {

            loadAppointmentSlots(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_appointment, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onErrorMessage(ApiClient.ErrorMessage errorMessage) {
        // Registration in onAttach comes before onCreateView, so a sticky error that was already
        // posted arrives while rootView is still null and is skipped by this check.
        if (rootView != null && context != null) {
            AppUtils.showBanner(rootView, context, errorMessage.getMessage(), Banner.ERROR);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostEventMessage(AppointmentSlotAdapter.SlotErrorEvent event) {

        // The extra checks also skip the banner once the host activity is gone or finishing.
        if (rootView != null && context != null && getBaseActivity() != null && !getBaseActivity().isFinishing()) {
            AppUtils.showBanner(rootView, context, event.getMessage(), Banner.ERROR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A missing argument bundle throws here and is only printed, so no request is sent and
            // the pager stays empty.
            trainerId = getArguments().getString("trainer_id");
            bindViews();
            fetchAppointmentSlots();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAppointmentSlots(JSONObject response) {
        try {


            GsonBuilder builder = new GsonBuilder();
            // This policy maps underscore JSON keys onto camel-case fields, so a key such as
            // slot_date is read into a field named slotDate.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            Gson gson = builder.create();
            availableDates = gson.fromJson(response.toString(), AvailableDates.class);
            appointmentSlotList.clear();
            appointmentSlotList.addAll(availableDates.getAppointmentSlots());
            // A new adapter is built for each response, with one page per date; each page gets its
            // own AppointmentSlots under the key "slots" and an empty title.
            pagerAdapter = new ArrayFragmentPagerAdapter(getChildFragmentManager());
            for (AppointmentSlots slots : appointmentSlotList) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("slots", slots);
                AppointmentTimeFragment appointmentTimeFragment = new AppointmentTimeFragment();
                appointmentTimeFragment.setArguments(bundle);
                pagerAdapter.addFragment(appointmentTimeFragment, "");
            }

            currentDate = Calendar.getInstance().getTime();
            // The header always shows today's day and short month, not the date of the selected
            // page.
            monthYearText.setText("Today, " + formatDay(currentDate) + " " + formatMonth(currentDate));
            // The pager and tabs are wired only when at least one date came back; with none, no
            // adapter is set and no tabs are created.
            if (!appointmentSlotList.isEmpty()) {
                viewPager.setAdapter(pagerAdapter);
                // setupWithViewPager creates one plain tab per page. createTabs replaces tab i for
                // each list entry i and relies on that count, so it must run after this call.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        selectedPosition = position;

                        highlightSelectedTab(selectedPosition);

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                });

                viewPager.setCurrentItem(selectedPosition);
                createTabs();

            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Walks the tabs in step with appointmentSlotList. The tab at position gets the circle
     * background and every other date gets a white background, with black text in both cases. Each
     * tab must already carry the custom view from createTabs: a null custom view throws
     * NullPointerException, which the NotFoundException handler does not catch.
     */
    public void highlightSelectedTab(int position) {
        try {
            int i = 0;
            for (AppointmentSlots slots : appointmentSlotList) {
                if (position == i) {

                    View customTaslayout = tabLayout.getTabAt(i).getCustomView();
                    CustomFittrTextView textView = customTaslayout.findViewById(R.id.text_month);
                    TextView dateText = customTaslayout.findViewById(R.id.text_date);
                    dateText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_circle_for_book_appointment));
                    dateText.setTextColor(context.getColor(R.color.black_color));
                } else {
                    View customTaslayout = tabLayout.getTabAt(i).getCustomView();
                    CustomFittrTextView textView = customTaslayout.findViewById(R.id.text_month);
                    TextView dateText = customTaslayout.findViewById(R.id.text_date);
                    dateText.setBackgroundColor(context.getColor(R.color.white));
                    dateText.setTextColor(context.getColor(R.color.black_color));
                }
                i++;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void fetchAppointmentSlots() {

        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(params);
        // Request code 1 with an empty JSON body; the trainer id goes in the path and the device
        // time zone id in the query string.
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.coaching-app.example/v8/client/appointmentslots/" + trainerId + "?timezone=" + AppUtils.getTimeZoneId(), jsonObject,
                BookAppointmentFragment.this, true);
    }

    public void createTabs() {

        try {
            int i = 0;
            for (AppointmentSlots slots : appointmentSlotList) {

                View customTabLayout = LayoutInflater.from(context).inflate(R.layout.custom_tab_for_book_appointment, null);
                TextView monthTextView = customTabLayout.findViewById(R.id.text_month);
                TextView dateTextView = customTabLayout.findViewById(R.id.text_date);


                try {
                    // Slot dates are expected in yyyy-MM-dd form; a date that fails to parse
                    // leaves that tab's texts at their layout defaults, and the tab is still
                    // installed.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // This overwrites the currentDate field, which afterwards holds the last tab's
                    // date.
                    currentDate = format.parse(slots.getSlotDate());
                    monthTextView.setText(formatWeekday(currentDate));
                    dateTextView.setText(formatDay(currentDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the first tab starts highlighted, matching selectedPosition's initial value
                // of 0.
                if (i == 0) {
                    dateTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_circle_for_book_appointment));
                    dateTextView.setTextColor(context.getColor(R.color.black_color));
                }
                tabLayout.getTabAt(i).setCustomView(customTabLayout);
                i++;
            }


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
