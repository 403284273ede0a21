/*
 * Binds selected files into rows that show a name, size, type, thumbnail or icon, and a validation
 * message. Each bind fills the texts first. Then bindFileIcon picks the image and the duration
 * text from the file's getDeviceName kind, and applyValidationColors turns failing fields red and
 * sets the message. The items list is the one passed to the constructor, not a copy, so removeItem
 * also shrinks the caller's list; FilesDialogFragment relies on this to notice when the list is
 * empty.
 */
package com.misarel.quickshare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.quickshare.model.SharedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    public class FileViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView fileDuration;

        AppCompatTextView fileName;

        AppCompatTextView fileSize;

        AppCompatTextView fileType;

        AppCompatImageView fileTypeImage;

        AppCompatTextView invalidText;

        FileViewHolder(View view) {
            super(view);
            fileName = view.findViewById(ResourceIds.fileName);
            fileSize = view.findViewById(ResourceIds.fileSize);
            fileType = view.findViewById(ResourceIds.fileType);
            fileDuration = view.findViewById(ResourceIds.fileDuration);
            fileTypeImage = view.findViewById(ResourceIds.fileTypeImage);
            invalidText = view.findViewById(ResourceIds.invalidText);
        }
    }

    private Context context;

    private List<SharedFile> items;

    public FileListAdapter(Context context, ArrayList<SharedFile> dataModels) {
        this.context = context;
        this.items = dataModels;
    }

    /**
     * Switches on getDeviceName, which must not be null, because a switch on a null String throws.
     * The duration text is cleared first because a recycled row may still show an earlier audio or
     * video duration; only those two kinds set it again, from getThumbnailPath. Images and videos
     * load the file's URI through Glide with 8-pixel rounded corners, and every other kind gets a
     * fixed drawable.
     */
    private void bindFileIcon(SharedFile file, FileViewHolder viewHolder) {
        viewHolder.fileDuration.setText("");
        switch (file.getDeviceName()) {
            case "image": {
                Glide.with(context)
                        .load(file.getUri().toString())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                        .into(viewHolder.fileTypeImage);
                break;
            }
            case "audio": {
                viewHolder.fileDuration.setText(file.getThumbnailPath());
                viewHolder.fileTypeImage.setImageResource(DrawableResources.share_audio);
                break;
            }
            case "video": {
                viewHolder.fileDuration.setText(file.getThumbnailPath());
                Glide.with(context)
                        .load(file.getUri().toString())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                        .into(viewHolder.fileTypeImage);
                break;
            }
            case "application": {
                // Substrings are checked in the order xls, doc, pdf, ppt, and the first match
                // wins. A value containing "docx" gets ic_doc, and a value containing none of the
                // four gets the generic file icon.
                String path = file.getDeviceAddress();
                if (path.contains("xls")) {
                    viewHolder.fileTypeImage.setImageResource(DrawableResources.ic_xls);
                } else if (path.contains("doc")) {
                    viewHolder.fileTypeImage.setImageResource(DrawableResources.ic_doc);
                } else if (path.contains("pdf")) {
                    viewHolder.fileTypeImage.setImageResource(DrawableResources.ic_pdf);
                } else if (path.contains("ppt")) {
                    viewHolder.fileTypeImage.setImageResource(DrawableResources.ic_ppt);
                } else {
                    viewHolder.fileTypeImage.setImageResource(DrawableResources.share_file);
                }
                break;
            }
            default:
                viewHolder.fileTypeImage.setImageResource(DrawableResources.share_file);
        }
    }

    /**
     * Each of the keys size, duration and type must be present, because unboxing a missing value
     * throws. Every check resets its field to black when it passes, which recycled rows need. Each
     * later failure overwrites the message, so type beats duration and duration beats size. With
     * size and type both failing, the row shows "File type not supported"; when all three pass,
     * the message is an empty string.
     */
    private void applyValidationColors(FileViewHolder viewHolder, HashMap<String, Boolean> selections) {
        String invalidMessage = "";
        if (!(boolean) selections.get("size")) {
            viewHolder.fileSize.setTextColor(context.getResources().getColor(ColorIds.invalid_red));
            invalidMessage = "File Size exceeds maximum limit.";
        } else {
            viewHolder.fileSize.setTextColor(context.getResources().getColor(ColorIds.color_black));
        }
        if (!(boolean) selections.get("duration")) {
            viewHolder.fileDuration.setTextColor(context.getResources().getColor(ColorIds.invalid_red));
            invalidMessage = "File duration exceeds maximum limit.";
        } else {
            viewHolder.fileDuration.setTextColor(context.getResources().getColor(ColorIds.color_black));
        }
        if (!(boolean) selections.get("type")) {
            viewHolder.fileType.setTextColor(context.getResources().getColor(ColorIds.invalid_red));
            invalidMessage = "File type not supported";
        } else {
            viewHolder.fileType.setTextColor(context.getResources().getColor(ColorIds.color_black));
        }
        viewHolder.invalidText.setText(invalidMessage);
    }

    /**
     * Fills the texts before the icon and colours; the size label takes getSenderName and the type
     * label takes getDeviceAddress.
     */
    private void bindItem(SharedFile dataModel, FileViewHolder holder) {
        dataModel.getSenderName();
        holder.fileName.setText(dataModel.getTitle());
        holder.fileSize.setText(dataModel.getSenderName());
        holder.fileType.setText(dataModel.getDeviceAddress());
        bindFileIcon(dataModel, holder);
        applyValidationColors(holder, dataModel.getSelections());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        bindItem(items.get(position), holder);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new FileViewHolder(inflater.inflate(LayoutIds.row_files_item, parent, false));
    }

    /**
     * Removes the item from the shared list before notifying, so the item count already matches
     * when the removal animation runs.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
