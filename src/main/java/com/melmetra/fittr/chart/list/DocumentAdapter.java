/*
 * Lists a client's documents, showing each one's type icon, name and upload date, and opens a
 * document in DocumentViewActivity when its row is tapped. Documents arrive only through
 * addDocuments, which appends to one list shared with every view holder, so lookups by position in
 * a holder see the same entries. Each holder forwards its download link's click, with the document
 * URL, to a listener set with setListener, though binding keeps that link hidden. The context
 * field is filled in onCreateViewHolder and must be set before each holder is built.
 */
package com.melmetra.fittr.chart.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.DocumentViewActivity;
import com.melmetra.fittr.enrolment.model.myplanmodel.Url;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for Client's Documents
 */

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    /**
     * There is no constructor, so this starts null; onCreateViewHolder sets it from the inflated
     * view before the holder needs it.
     */
    Context context;
    /**
     * Grows only through addDocuments and is never replaced, so holders that keep this reference
     * stay in step with it.
     */
    private ArrayList<Url> documents = new ArrayList<>();
    private PlanChartAdapter.ChartDownloadListener listener;

    /**
     * Appends rather than replaces, so calling it twice with the same items lists them twice; the
     * whole list is then redrawn.
     */
    public void addDocuments(List<Url> items) {
        documents.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, final int position) {
        // The icon is chosen by a substring match anywhere in the URL, so ".pptx" and ".xlsx" are
        // already caught by ".ppt" and ".xls". A URL that matches none of them shows no icon.
        if (documents.get(position).getUrl().contains(".pdf")) {
            holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.docTypeIcon.getContext(), R.drawable.ic_pdf_1));
        } else if (documents.get(position).getUrl().contains(".ppt") || documents.get(position).getUrl().contains(".pptx")) {
            holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.docTypeIcon.getContext(), R.drawable.ic_excel));
        } else if (documents.get(position).getUrl().contains(".xls") || documents.get(position).getUrl().contains(".xlsx")) {
            holder.docTypeIcon.setImageDrawable(ContextCompat.getDrawable(holder.docTypeIcon.getContext(), R.drawable.ic_excel));
        } else {
            holder.docTypeIcon.setImageDrawable(null);
        }
        holder.fileNameView.setText(documents.get(position).getName());
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Parsed with a "yyyy-MM-dd HH:mm:ss" pattern. If the date does not match, the catch
            // hides the upload line rather than showing a blank one.
            Date formattedDate = sdf.parse(documents.get(position).getDate());
            // Visibility is set in both branches because a recycled cell may have had the line
            // hidden.
            holder.uploadedAtView.setVisibility(View.VISIBLE);
            holder.uploadedAtView.setText("Uploaded: " + formatUploadDate(formattedDate));

        } catch (ParseException e) {
            e.printStackTrace();
            holder.uploadedAtView.setVisibility(View.GONE);
        }
        // The lambda captures this bind's position, so a tap opens the document that held that
        // position when the row was bound.
        holder.foregroundLayout.setOnClickListener(view -> openDocument(position,view));
        // Both are hidden for every document, so the download link the holder listens to is not
        // shown on bound rows.
        holder.downloadLink.setVisibility(View.GONE);
        holder.dateRangeLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the URL through AppUtils.ensureHttpPrefix and sends it under the "Url" extra. It then
     * logs an analytics event whose "doc_type" value is the document's name, not its file type.
     */
    private void openDocument(int position, View view) {
        String url = AppUtils.ensureHttpPrefix(documents.get(position).getUrl());
        Intent intent = new Intent(view.getContext(), DocumentViewActivity.class);
        intent.putExtra("Url", url);
        view.getContext().startActivity(intent);
        Bundle bundle = new Bundle();
        bundle.putString("doc_type", documents.get(position).getName());
        AppUtils.logAnalyticsEvent(view.getContext(), "get_shredded_open", bundle);
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_chart_cell, parent, false);
        // Must come before the holder is built, because the holder's constructor loads its
        // animation with this context.
        context = v.getContext();
        DocumentViewHolder vh = new DocumentViewHolder(v, v.getContext(), documents);
        return vh;
    }

    /**
     * Two-digit day, short month name, a comma and the four-digit year; the result follows
     * "Uploaded: " in each row.
     */
    private String formatUploadDate(Date date) {
        String day = (String) DateFormat.format("dd", date);
        String dayOfWeek = (String) DateFormat.format("EEEE", date);
        String monthString = (String) DateFormat.format("MMM", date);
        String month = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        return day + " " + monthString + ", " + year;
    }

    /**
     * Receives the prefixed URL of a tapped download link; with no listener set, the tap does
     * nothing.
     */
    public void setListener(PlanChartAdapter.ChartDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; since documents are only appended, an entry keeps its id as the
        // list grows.
        return position;
    }


    /**
     * An inner class, so it can read the adapter's context and listener.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomFittrTextView fileNameView;
        LinearLayout downloadLink;
        CustomFittrTextView uploadedAtView;
        private final ImageView docTypeIcon;
        ImageView downloadImage;
        ImageView deleteImage;
        LinearLayout dateRangeLayout;
        LinearLayout mainLayout;
        RelativeLayout foregroundLayout;
        Animation slide;
        /**
         * Replaced in the constructor by the adapter's list, so it is the same list that
         * addDocuments fills.
         */
        ArrayList<Url> documents = new ArrayList<>();
        Url currentDocument;


        public DocumentViewHolder(View view, final Context context, final ArrayList<Url> clients) {
            super(view);
            documents = clients;
            fileNameView = (CustomFittrTextView) view.findViewById(R.id.file_name);
            downloadLink = (LinearLayout) view.findViewById(R.id.download_link);
            LinearLayout deleteLink = (LinearLayout) view.findViewById(R.id.delete_link);
            LinearLayout addNoteLink = (LinearLayout) view.findViewById(R.id.add_note_layout);
            downloadLink.setOnClickListener(this);
            uploadedAtView = (CustomFittrTextView) view.findViewById(R.id.uploaded_at);
            docTypeIcon = (ImageView) view.findViewById(R.id.iv_doc_type);
            downloadImage = (ImageView) view.findViewById(R.id.download_image);
            deleteImage = (ImageView) view.findViewById(R.id.delete_image);
            CustomFittrTextView dateRangeView = (CustomFittrTextView) view.findViewById(R.id.fromToDate);
            dateRangeLayout = (LinearLayout) view.findViewById(R.id.fromToDateLayout);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            foregroundLayout = (RelativeLayout) view.findViewById(R.id.view_foreground);
            // Reads the adapter's context, which onCreateViewHolder sets just before this
            // constructor runs; each new cell gets the animation on its main layout.
            slide = AnimationUtils.loadAnimation(DocumentAdapter.this.context, R.anim.translate_anim);
            mainLayout.setAnimation(slide);

        }

        @Override
        public void onClick(final View v) {

            // The holder's current adapter position picks the entry, so the URL matches the row as
            // it is bound now.
            final int position = getAdapterPosition();
            currentDocument = documents.get(position);
            String url = AppUtils.ensureHttpPrefix(currentDocument.getUrl());
            // Only the download link registers this listener, so the id check passes for it alone.
            if (v.getId() == R.id.download_link) {
                if (listener != null)
                    listener.onDownload(url);

            }

        }
    }
}
