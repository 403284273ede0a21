/*
 * Shows one progress picture at full size with its date, a back control and a delete control,
 * reporting taps to a ProgressImageListener that the adapter sets. Binding first checks the local
 * Realm store for a cached response whose stored request key appears in the picture's original URL
 * and, if one is found, loads the stored URL instead. Otherwise Glide loads the original URL, with
 * the smaller image URL as a thumbnail. The picture's updatedAt becomes the Glide cache signature,
 * so a changed picture is not served from an older cache entry.
 */
package com.melmetra.fittr.progress.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.progress_new.model.ProgressPic;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.text.StringsKt;

public final class ProgressImageViewHolder extends MediaItemViewHolder implements View.OnClickListener {

    private Context context;

    public interface ProgressImageListener {
        void onDeleteClicked(int imagePosition);

        void onBackClicked(int imagePosition);
    }

    /**
     * Set by the adapter on every bind; taps that come before it is set are ignored.
     */
    private ProgressImageListener listener;

    private final ImageView imageView;
    private final ImageView deleteButton;

    private final CustomFittrTextView dateTextView;
    private final LinearLayout backButtonLayout;
    private final boolean deleteEnabled;


    // Shows the locally stored image of a matching cached request; returns whether it was shown.
    private final boolean loadCachedImage(String imageUrl, ImageView view, Context context) {
        // Opened on every call and closed on both return paths; the response string is copied out
        // before closing, so Glide never touches Realm data.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<LocalResponseModel> query = realm.where(LocalResponseModel.class);
        query.equalTo("identifier", "ProgressImage");
        LocalResponseModel response = query.findFirst();
        // The first record tagged ProgressImage holds the key in its request field; no record or
        // no key means no cached image.
        String visionKey = response == null ? null : response.getRequest();
        if (visionKey != null) {
            // Case-sensitive substring test: the key only has to appear somewhere in the URL.
            if (StringsKt.contains(imageUrl, visionKey, false)) {
                RealmQuery<LocalResponseModel> query2 = realm.where(LocalResponseModel.class);
                query2.equalTo("request", visionKey);
                // A second lookup fetches the record whose request equals the key, and its
                // response is the URL actually loaded.
                LocalResponseModel responseModel = query2.findFirst();
                String responseUrl = responseModel == null ? null : responseModel.getResponse();
                realm.close();
                // Spinner shown while the stored URL loads; a failed load shows
                // default_placeholder.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();
                // PREFER_RGB_565 decodes without alpha at 2 bytes per pixel, half the memory of
                // ARGB_8888; DiskCacheStrategy.ALL keeps both the source and the transformed
                // result on disk.
                Glide.with(context).load(responseUrl).apply(new RequestOptions().placeholder(R.drawable.default_placeholder).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.drawable.default_placeholder).centerCrop()).thumbnail(0f).placeholder(circularProgressDrawable).into(view);
                view.setVisibility(View.VISIBLE);
                return true;
            }
        }
        realm.close();
        return false;
    }

    public ProgressImageViewHolder(View view, boolean deleteEnabled) {
        super(view);
        this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete_progress);
        View findViewById = view.findViewById(R.id.image_view);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.date_text_view);
        this.dateTextView = (CustomFittrTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.back_button_layout);
        this.backButtonLayout = (LinearLayout) findViewById3;
        // The back layout and the delete button both route to onClick, which tells them apart by
        // view id.
        this.backButtonLayout.setOnClickListener(this);
        this.deleteEnabled = deleteEnabled;
        this.deleteButton.setOnClickListener(this);
    }

    public final void setListener(ProgressImageListener progressImageListener) {
        listener = progressImageListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the image view, which bind also routes here, match neither id and do nothing.
        if (id != R.id.iv_delete_progress) {
            if (id == R.id.back_button_layout) {
                ProgressImageListener listener = this.listener;
                if (listener != null) {
                    listener.onBackClicked(getPosition());
                    return;
                }
                return;
            }
            return;
        }
        ProgressImageListener listener2 = this.listener;
        if (listener2 != null) {
            listener2.onDeleteClicked(getAdapterPosition());
        }
    }

    @Override
    public void bind(Context context, int position, Object object) {
        // Anything other than a ProgressPic is ignored, and the holder keeps its previous content.
        if (object instanceof ProgressPic) {
            ProgressPic progressPic = (ProgressPic) object;
            // Parses createdAt with the pattern yyyy-MM-dd hh:mm:ss and shows it as day, short
            // month name and year.
            String reformatDate = AppUtils.reformatDate(progressPic.getCreatedAt(), "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy");
            this.dateTextView.setText(reformatDate);
            this.context = context;
            String imageUrl = progressPic.getImageUrl();
            if (imageUrl != null) {
                RequestOptions requestOptions;
                CharSequence updatedAt = progressPic.getUpdatedAt();
                // An empty updatedAt gets plain options; otherwise updatedAt becomes the cache
                // signature, so a new value forces a fresh fetch instead of a stale cached file.
                if (updatedAt.length() == 0) {
                    requestOptions = new RequestOptions();
                } else {
                    requestOptions = new RequestOptions().signature(new ObjectKey(progressPic.getUpdatedAt()));
                }
                String originalImageUrl = progressPic.getOriginalImageUrl();
                ImageView imageView = this.imageView;
                Context context2 = imageView.getContext();
                // The cached lookup is tried with the original URL, and Glide loads that URL
                // directly only when the lookup finds nothing.
                if (!loadCachedImage(originalImageUrl, imageView, context2)) {
                    // The full image is cached on disk in every form, and the smaller imageUrl
                    // loads alongside as a thumbnail until the full one arrives.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(progressPic.getOriginalImageUrl()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL);
                    Context context3 = this.context;
                    if (context3 != null) {
                        requestBuilder.thumbnail(Glide.with(context3).load(progressPic.getImageUrl())).into(this.imageView);
                        this.imageView.setVisibility(View.VISIBLE);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
            if (this.deleteButton != null) {
                this.deleteButton.setVisibility(this.deleteEnabled ? View.GONE : View.VISIBLE);
            }
            this.imageView.setOnClickListener(this);
        }
    }
}
