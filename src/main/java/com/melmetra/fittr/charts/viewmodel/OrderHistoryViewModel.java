/*
 * Loads order categories and an order history, each through its own anonymous listener, and
 * publishes results on SingleLiveEvent holders. The history accumulates in transactionList: each
 * successful reply either resets the list or extends it, then republishes that same list instance.
 * The static $default helper lets a caller load categories without choosing isMyPlan, which then
 * falls back to false.
 */
package com.melmetra.fittr.charts.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.enrolment.model.TransactionHistory;
import com.melmetra.fittr.enrolment.model.Transactions;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.time_slot.model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderHistoryViewModel extends AndroidViewModel {

   private final Application application;
   private SingleLiveEvent<CategoryModel> categoryResponse;
   private SingleLiveEvent<ArrayList<TransactionHistory>> transactionsResponse;

   /**
    * getTransactionList exposes this live list, and every posted value is this very object, so
    * observers holding it see later additions.
    */
   private ArrayList<TransactionHistory> transactionList;

   public OrderHistoryViewModel(Application mContext) {
      super(mContext);
      this.application = mContext;
      this.categoryResponse = new SingleLiveEvent<>();
      this.transactionsResponse = new SingleLiveEvent<>();
      this.transactionList = new ArrayList<>();
   }

   // Applies the default value of isMyPlan when bit 1 of the mask is set
   public static void loadCategories$default(OrderHistoryViewModel viewModel, boolean isMyPlan, int mask, Object marker) {
      if ((mask & 1) != 0) {
         isMyPlan = false;
      }

      viewModel.loadCategories(isMyPlan);
   }

   public final SingleLiveEvent<CategoryModel> getCategoryResponse() {
      return this.categoryResponse;
   }

   public final void loadCategories(boolean isMyPlan) {

      String url = "https://api.consultants.squats.in/api/ptcoach/list_category";
      // true adds user_cats=1 and false adds coach_cats=3; both values are sent as written.
      if (isMyPlan) {
         url += "?user_cats=1";
      } else {
         url += "?coach_cats=3";
      }


      ApiClient.sendJsonRequest(this.application, 0, 0, url, null, new ResponseListener() {
         @Override
         public void onResponse(int requestCode, JSONObject response) {

            CategoryModel categoryModel = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), CategoryModel.class);
            // The error callback posts nothing, so categoryResponse changes only on success.
            getCategoryResponse().postValue(categoryModel);

         }

         @Override
         public void onError2(int requestCode, JSONObject errorResponse) {

         }

         @Override
         public void onArrayResponse(int requestCode, JSONArray response) {
         }
      }, true);
   }

   // My orders
   public final void fetchOrderHistory(int shortCode, String skillIds) {
      try {
         // shortCode serves twice, as the last path segment and as the request code, so calling
         // with 1 is what makes the reply restart the list.
         String url = "https://fittr-api.squats.in/v8/client/orderhistory/" + shortCode;
         // Any non-empty skillIds adds a skills parameter: shortCode 2 with skillIds 4,5 gives a
         // path ending /orderhistory/2?skills=4,5. A null skillIds throws NullPointerException
         // here, the catch below prints it, and no request is sent.
         if ((skillIds.length() > 0 ? 1 : 0) != 0) {
            url = url + "?skills=" + skillIds;
         }

         HashMap<String, String> params = new HashMap<>();
         // The map is empty, so the request body is an empty JSON object.
         JSONObject requestObject = new JSONObject(params);
         ApiClient.sendJsonRequest(this.application, shortCode, 0, url, requestObject, new ResponseListener() {

            @Override
            public void onResponse(int requestCode, JSONObject response) {

               Transactions transactions = (new GsonBuilder()).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Transactions.class);
               if (transactions != null) {
                  // Calling with 1 and then 2 first clears and fills the list, then appends the
                  // second reply's orders to it.
                  if (requestCode == 1) {
                     getTransactionList().clear();
                  }
                  // getOrders must return a non-null collection, because addAll throws
                  // NullPointerException on null.
                  getTransactionList().addAll(transactions.getOrders());

                  getTransactionsResponse().postValue(getTransactionList());
               }
            }

            @Override
            public void onError2(int requestCode, JSONObject errorResponse) {

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray response) {
            }
         }, true);

      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final ArrayList<TransactionHistory> getTransactionList() {
      return this.transactionList;
   }

   public final SingleLiveEvent<ArrayList<TransactionHistory>> getTransactionsResponse() {
      return this.transactionsResponse;
   }
}
