/*
 * Binds a HomePopularArticleListModel into a titled horizontal list. Each bind builds a new
 * PopularArticleAdapter with a horizontal LinearLayoutManager and fills it with the model's
 * articles.
 */
package com.melmetra.fittr.home.viewholders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.adapter.PopularArticleAdapter;
import com.melmetra.fittr.databinding.ArticleCategoryLayoutBinding;
import com.melmetra.fittr.feed.action.FeedActionListener;
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder;
import com.melmetra.fittr.home.recyclermodels.HomePopularArticleListModel;
import com.melmetra.fittr.utils.ResourceUtils;

/**
 * The horizontal row of popular articles on the articles tab.
 */
public final class ArticleCategoryViewHolder extends MediaItemViewHolder {
    private final ArticleCategoryLayoutBinding binding;
    private final FeedActionListener listener;

    public ArticleCategoryViewHolder(ArticleCategoryLayoutBinding binding, FeedActionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, int position, Object item) {
        // Recorded before the type check, so it is set even for an item this holder cannot show.
        setPosition(position);
        // A wrong item type or a null context leaves the row as it was, including any adapter from
        // an earlier bind.
        if (!(item instanceof HomePopularArticleListModel) || context == null) {
            return;
        }
        HomePopularArticleListModel model = (HomePopularArticleListModel) item;
        binding.title.setText(ResourceUtils.getString(R.string.popular_articles));
        // A fresh adapter on every bind, so a recycled row never keeps the previous model's
        // articles.
        PopularArticleAdapter adapter = new PopularArticleAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.addArticles(model.getArticles(), 0);
    }
}
