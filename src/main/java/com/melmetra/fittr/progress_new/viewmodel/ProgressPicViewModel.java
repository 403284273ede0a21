/*
 * Shared state for a progress-picture screen: a LiveData list of pictures, a load state and a
 * selected position, which the UI observes and this class updates after network calls. loadPics
 * fetches pages of 12 through ApiClient, optionally filtered by a date range and a client id; the
 * first page replaces the list and later pages are appended to it. uploadProgressPics sends new
 * image URLs with the current time and time zone and reports the outcome through a callback.
 * deletePic and deletePics send delete requests, and only on a successful response do they remove
 * the matching entries from the same list and post it again. Callers set the client scope, the
 * dates and the loading flag before loading.
 */
package com.melmetra.fittr.progress_new.viewmodel;

import android.app.Application;
import android.webkit.URLUtil;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.progress.PageLoadListener;
import com.melmetra.fittr.progress.adapter.EditModeListener;
import com.melmetra.fittr.progress_new.model.AddProgressPicUpdateModel;
import com.melmetra.fittr.progress_new.model.ProgressPic;
import com.melmetra.fittr.progress_new.model.ProgressPicUpdateModel;
import com.melmetra.fittr.progress_new.model.ProgressPicUpdateModels;
import com.melmetra.fittr.progress_new.model.ProgressPicsResponse;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressPicViewModel extends AndroidViewModel {

    /**
     * Read by loadPics to decide whether the query string carries client_id; false by default, so
     * requests omit it until this is set.
     */
    private boolean clientScoped;

    /**
     * Defines if the current viewModel should call progress pics for the clientId
     * specified
     */
    public final boolean isClientScoped() {
        return clientScoped;
    }

    public final void setClientScoped(boolean clientScoped) {
        this.clientScoped = clientScoped;
    }

    /**
     * Sets the fixed page and request numbers and seeds every LiveData, so
     * getProgressPics().getValue() starts as an empty, non-null list, loadState at 0 and
     * selectedPosition at -1.
     */
    public ProgressPicViewModel(Application context) {
        super(context);
        this.app = context;
        this.firstPage = 1;
        this.deleteMethod = 3;
        this.updateMethod = 4;
        this.selectedPosition = new MutableLiveData<>(-1);
        this.loadState = new MutableLiveData<>(0);
        this.progressPics = new MutableLiveData<>(new ArrayList<ProgressPic>());
    }

    /**
     * Post new progress pic
     */
    public final void uploadProgressPics(ArrayList<ImageUrl> urls, final Function1<? super Boolean, Unit> completion) {
        // Builds the body, sends it, and then calls completion with true for any successful reply,
        // array or object, and false on an error reply; the reply body is ignored.
        AddProgressPicUpdateModel model = new AddProgressPicUpdateModel();
        model.setImageUrls(urls);
        model.setTimeZone(AppUtils.getTimeZoneId());
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // The date is sent in whole seconds since the epoch, for example 1700000000123 ms becomes
        // 1700000000.
        model.setDate(now.getTime() / 1000);
        try {
            // Gson serializes the model and the string is parsed into the JSONObject body; if that
            // parse throws, the trace is printed, nothing is sent and completion is never called.
            JSONObject body = new JSONObject(new Gson().toJson(model));
            ApiClient.sendJsonRequest(this.app, this.updateMethod, 1, "https://api.example/v8/client/updateProgressImages", body, new ResponseListener() {
                public void onArrayResponse(int requestCode, JSONArray jsonArray) {
                    completion.invoke(true);
                }

                public void onResponse(int requestCode, JSONObject jsonObject) {
                    completion.invoke(true);
                }

                public void onError(int requestCode, JSONObject jsonObject) {
                    completion.invoke(false);
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the progress pic at the given position
     */
    public final void deletePic(final int position) {
        // A position before the start (-1, none selected) or at or past the end, or any position
        // when the list is null, reposts the current value unchanged and sends no request.
        if(position < 0 || (progressPics.getValue() != null ? progressPics.getValue().size() : 0) <= position){
            progressPics.postValue(this.progressPics.getValue());
            return;
        }else{
            if(progressPics.getValue() != null){
                // get picture
                ProgressPic pic = progressPics.getValue().get(position);
                // A null entry at a valid position sends nothing and changes nothing.
                if(pic != null){
                    // call api
                    ArrayList<String> fileNames = new ArrayList();
                    ProgressPicUpdateModel model = new ProgressPicUpdateModel();
                    String imageUrl = pic.getImageUrl();
                    // A null URL becomes empty before the name is guessed; the server receives
                    // only the file name that URLUtil.guessFileName derives from the URL, together
                    // with the post id.
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    String fileName = URLUtil.guessFileName(imageUrl, null, null);
                    fileNames.add(fileName);
                    model.setPostId(pic.getPostId());
                    model.setImageUrls(fileNames);

                    try {
                        JSONObject body = new JSONObject(new Gson().toJson(model));
                        ApiClient.sendJsonRequest(this.app, deleteMethod, 1, "https://api.example/v8/client/deleteProgressImages", body, new ResponseListener() {
                            public void onArrayResponse(int requestCode, JSONArray jsonArray) {
                                // When the reply arrives, the list is read again and its size
                                // checked again, since it may have been replaced or shortened
                                // while the request was pending.
                                if (position != -1) {
                                    ArrayList pics = (ArrayList)getProgressPics().getValue();
                                    if ((pics != null ? pics.size() : 0) > position) {
                                        if (pics != null) {
                                            pics.remove(position);
                                        }

                                        // The selection stays on the same index if an item now
                                        // sits there, otherwise it moves back one; deleting index
                                        // 4 of 5 leaves 4 items, so 3 is posted, and deleting the
                                        // only item leaves 0 items and posts nothing.
                                        if ((pics != null ? pics.size() : 0) > position) {
                                            getSelectedPosition().postValue(position);
                                        } else if ((pics != null ? pics.size() : 0) > Math.max(position - 1, 0)) {
                                            getSelectedPosition().postValue(kotlin.ranges.RangesKt.coerceAtLeast(position - 1, 0));
                                        }

                                        // The same list instance was changed in place; posting it
                                        // again notifies observers.
                                        getProgressPics().postValue(pics);
                                    }
                                }

                            }

                            // Handles an object reply exactly as the array reply above.
                            public void onResponse(int requestCode, JSONObject jsonObject) {
                                if (position != -1) {
                                    ArrayList pics = (ArrayList)getProgressPics().getValue();
                                    if ((pics != null ? pics.size() : 0) > position) {
                                        if (pics != null) {
                                            pics.remove(position);
                                        }

                                        if ((pics != null ? pics.size() : 0) > position) {
                                            getSelectedPosition().postValue(position);
                                        } else if ((pics != null ? pics.size() : 0) > Math.max(position - 1, 0)) {
                                            getSelectedPosition().postValue(kotlin.ranges.RangesKt.coerceAtLeast(position - 1, 0));
                                        }

                                        getProgressPics().postValue(pics);
                                    }
                                }

                            }

                            // An error reply leaves the list and the selection as they were.
                            public void onError(int requestCode, JSONObject jsonObject) {
                            }
                        }, true);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    public final void deletePics(final ArrayList<ProgressPic> selectedImageList) {
        new ArrayList<>();
        // Groups file names by post id so the body holds one model per post, for example pictures
        // from posts A, A and B give two models: A with two names and B with one.
        HashMap fileNamesByPostId = new HashMap();
        Iterator picIterator = selectedImageList.iterator();

        while(picIterator.hasNext()) {
            ProgressPic pic = (ProgressPic)picIterator.next();
            String postId = pic.getPostId();
            String imageUrl = pic.getImageUrl();
            if (imageUrl == null) {
                imageUrl = "";
            }

            String fileName = URLUtil.guessFileName(imageUrl, null, null);
            // A post id seen before reuses its list, so names for the same post are collected
            // together.
            ArrayList fileNames = (ArrayList)fileNamesByPostId.get(postId);
            if (fileNames == null) {
                fileNames = new ArrayList();
            }

            fileNames.add(fileName);
            fileNamesByPostId.put(postId, fileNames);
        }

        ProgressPicUpdateModels models = new ProgressPicUpdateModels();
        Iterator entryIterator = fileNamesByPostId.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            ProgressPicUpdateModel model = new ProgressPicUpdateModel();
            model.setImageUrls((ArrayList)entry.getValue());
            model.setPostId((String)entry.getKey());
            models.addImageModel(model);
        }

        try {
            // A JSONException while building the body is only printed; no request is sent and the
            // list is untouched.
            JSONObject body = new JSONObject(new Gson().toJson(models));
            ApiClient.sendJsonRequest(this.app, this.deleteMethod, 1, "https://api.example/v8/client/deleteProgressImages", body, new ResponseListener() {
                public void onArrayResponse(int requestCode, JSONArray jsonArray) {
                    ArrayList pics = (ArrayList)getProgressPics().getValue();
                    // removeAll drops every entry that equals any selected picture by
                    // ProgressPic.equals, then the same list is posted again.
                    pics.removeAll((Collection)selectedImageList);
                    getProgressPics().postValue(pics);
                }

                public void onResponse(int requestCode, JSONObject jsonObject) {
                    ArrayList pics = (ArrayList)getProgressPics().getValue();
                    pics.removeAll((Collection)selectedImageList);
                    getProgressPics().postValue(pics);
                }

                // An error reply leaves the list unchanged.
                public void onError(int requestCode, JSONObject jsonObject) {
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passed as the second argument of ApiClient.sendJsonRequest by both delete calls, while
     * updateMethod is passed by the upload.
     */
    private final int deleteMethod;
    private final int updateMethod;

    /**
     * The page loadPics treats as first: it posts load state 0 for it and replaces the list
     * instead of appending; it is also passed as the second argument of the GET request.
     */
    private final int firstPage;

    private final Application app;
    /**
     * Concatenated into the client_id query parameter as is, without URL encoding, and only when
     * clientScoped is true.
     */
    public String clientId;

    /**
     * Starts at -1; in this class it changes only after a successful single delete.
     */
    private MutableLiveData<Integer> selectedPosition;

    public final String getClientId() {
        String id = this.clientId;
        return id;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final MutableLiveData<Integer> getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Set by callers through setLoading; loadPics only reads it.
     */
    private boolean loading;
    /**
     * Stored for callers; loadPics resets it to false when it is called while loading is set.
     */
    private boolean endReached;
    /**
     * Holds the URL built by the most recent loadPics call.
     */
    private String requestUrl;

    public final boolean isEndReached() {
        return this.endReached;
    }

    public final void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    public final MutableLiveData<Integer> getLoadState() {
        MutableLiveData<Integer> state = this.loadState;
        return state;
    }

    /**
     * Loads a page of progress pics, filtered by the date range when one is set and requested
     */
    public final void loadPics(final int page, boolean withDateRange, final EditModeListener lastPageListener) {
        // While loading is set, the call only resets endReached and posts state 0; no request goes
        // out, and the page is not requested again later.
        if (this.loading) {
            this.endReached = false;
            this.loadState.postValue(0);
        } else {
            // Posts 0 before the request for the first page and 1 before the request for any later
            // page; the reply then posts 2, or 3 on error.
            if (page == this.firstPage) {
                this.loadState.postValue(0);
            } else {
                this.loadState.postValue(1);
            }

            // The date filter is applied only when both bounds are non-null and the caller asks
            // for it; for example page 2 with no filter and no client scope requests
            // .../progressimages/2?limit=12.
            if(startDate != null && endDate != null && withDateRange){
                requestUrl = "https://api.example/v8/client/progressimages/"+page+"?"+"timezone="+AppUtils.getTimeZoneId()+"&"+"start_date="+startDate+"&"+"end_date="+endDate+"&"+"limit=12";
                if(isClientScoped() ){
                    requestUrl = "https://api.example/v8/client/progressimages/"+page+"?"+"client_id="+clientId+"&"+"timezone="+AppUtils.getTimeZoneId()+"&"+"start_date="+startDate+"&"+"end_date="+endDate+"&"+"limit=12";
                }
            }else{
                requestUrl = "https://api.example/v8/client/progressimages/"+page+"?"+"limit=12";
                if(isClientScoped() ){
                    requestUrl = "https://api.example/v8/client/progressimages/"+page+"?"+"client_id="+clientId+"&"+"limit=12";
                }
            }

            ApiClient.sendJsonRequest(this.app, this.firstPage, 0, requestUrl, null , new ResponseListener() {
                public void onArrayResponse(int requestCode, JSONArray jsonArray) {
                }

                public void onResponse(int requestCode, JSONObject jsonObject) {
                    // The JSON object is turned back into text and parsed by Gson into
                    // ProgressPicsResponse.
                    ProgressPicsResponse response = new Gson().fromJson(String.valueOf(jsonObject), ProgressPicsResponse.class);
                    getLoadState().postValue(2);
                    // The first page replaces the list; a later page is appended to the current
                    // list, or to a new one if it is null, and the result is posted.
                    if (page == firstPage) {
                        MutableLiveData<ArrayList<ProgressPic>> picsLiveData = getProgressPics();
                        picsLiveData.postValue(response.getProgressPics());
                    } else {
                        ArrayList pics = (ArrayList)getProgressPics().getValue();
                        if (pics == null) {
                            pics = new ArrayList();
                        }

                        pics.addAll((Collection)response.getProgressPics());
                        getProgressPics().postValue(pics);
                    }

                    if(lastPageListener !=  null) {
                        // An empty page tells the listener true, meaning the last page was
                        // reached, and a non-empty page tells it false.
                        if (response.getProgressPics().size() == 0) {
                            lastPageListener.onEditModeChanged(true);
                        } else {
                            lastPageListener.onEditModeChanged(false);
                        }
                    }
                }

                public void onError(int requestCode, JSONObject jsonObject) {
                    // An error reply posts state 3 and leaves the list unchanged.
                    ProgressPicViewModel.this.getLoadState().postValue(3);
                }
            }, false);
        }
    }

    public final MutableLiveData<ArrayList<ProgressPic>> getProgressPics() {

        return this.progressPics;
    }

    private final MutableLiveData<Integer> loadState;

    /**
     * Both bounds are concatenated as decimal numbers into start_date and end_date, and both must
     * be non-null for the filter to be used.
     */
    private Long startDate;
    private Long endDate;
    public final Long getStartDate() {
        return this.startDate;
    }
    public final Long getEndDate() {
        return this.endDate;
    }

    public final void setStartDate(Long date) {
        this.startDate = date;
    }

    public final void setEndDate(Long date) {

        this.endDate = date;
    }

    /**
     * The single list shared by all operations: loads replace or extend it, deletes shrink it in
     * place, and each change is posted again.
     */
    private final MutableLiveData<ArrayList<ProgressPic>> progressPics;

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Defaults to true; this class only stores the flag and returns it.
     */
    private boolean addAllowed = true;

    /** Whether the list offers the add-picture cell. */
    public final boolean isAddAllowed() {
        return addAllowed;
    }

    public final void setAddAllowed(boolean addAllowed) {
        this.addAllowed = addAllowed;
    }

    /** Loads a page like loadPics and reports whether it was empty (the last page). */
    public final void loadPage(int page, boolean withDateRange, final PageLoadListener listener) {
        // Adapts a PageLoadListener to the EditModeListener that loadPics expects, so onPageLoaded
        // receives true after an empty page; a null listener is passed on as null, and loadPics
        // then skips the callback.
        loadPics(page, withDateRange, listener == null ? null : listener::onPageLoaded);
    }
}
