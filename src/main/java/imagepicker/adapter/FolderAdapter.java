/*
 * Shows image folders in a RecyclerView, each row with a cover thumbnail, the folder name and its
 * image count, and passes taps to an OnFolderClickListener. folders starts as null and is read by
 * getItemCount, so setFolders must be called before the RecyclerView asks for items.
 */
package imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import imagepicker.DrawableIds;
import imagepicker.ViewIds;
import imagepicker.LayoutIds;
import imagepicker.listener.OnFolderClickListener;
import imagepicker.model.Folder;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Null until setFolders, and held by reference: the adapter keeps the caller's list itself.
     */
    private List<Folder> folders;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; the click handler checks it before calling.
     */
    private final OnFolderClickListener listener;

    public FolderAdapter(Context context, OnFolderClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        // Each folder needs at least one image, because its cover is read with get(0). The
        // variable is final so the click handler below can capture it.
        final Folder folder = folders.get(position);
        // Built on every bind. The placeholder shows while loading and also when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.folder_placeholder)
                .error(DrawableIds.folder_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // The first image of the folder is used as its cover.
        Glide.with(context)
                .load(folder.getImages().get(0).getPath())
                .apply(options)
                .into(holder.imageView);

        holder.nameView.setText(folders.get(position).getName());
        // Shows the number of images in the folder; for example, a folder holding 12 images shows
        // "12".
        holder.countView.setText(String.valueOf(folders.get(position).getImages().size()));
        // A new handler is set on every bind, replacing the one left by the row's previous folder
        // when the view is reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFolderClick(folder);
                }
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(LayoutIds.ef_imagepicker_item_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setFolders(List<Folder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }


    /**
     * Static holder that looks up its three views once, when the row is created.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView countView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.image);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_name);
            countView = (TextView) itemView.findViewById(ViewIds.tv_number);
        }
    }
}
