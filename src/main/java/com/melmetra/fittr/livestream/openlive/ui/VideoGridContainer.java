/*
 * Lays out up to four user video surfaces as tiles in one RelativeLayout. When a stats manager is
 * set and enabled, it also refreshes a text line on each tile every two seconds. Two structures
 * stay in step: userIds holds the tile order and gridViews maps each uid to its tile. addUser and
 * removeUser change both, then refreshLayout drops every child and re-adds the tiles in userIds
 * order with parameters from buildLayoutParams. run() is posted on a main-looper handler and
 * reposts itself while stats stay enabled; detaching from the window clears everything and cancels
 * it.
 */
package com.melmetra.fittr.livestream.openlive.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.livestream.openlive.stats.StatsData;
import com.melmetra.fittr.livestream.openlive.stats.StatsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoGridContainer extends RelativeLayout implements Runnable {
    /**
     * Optional; while null, no user stats are registered and run() returns at once.
     */
    private StatsManager statsManager;
    /**
     * Tile views keyed by uid; each tile holds the surface, the inflated overlay and a stats
     * TextView.
     */
    private SparseArray<ViewGroup> gridViews = new SparseArray<>(4);
    /**
     * Tile order on screen; entry 0 is the first tile laid out, and run() pairs child i with entry
     * i.
     */
    private List<Integer> userIds = new ArrayList<>(4);

    private Handler handler;

    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.getResources().getDimensionPixelSize(R.dimen.live_stat_margin_bottom);
        // Bound to the main looper so run() touches views on the UI thread.
        handler = new Handler(getContext().getMainLooper());
    }

    /**
     * Adds the tile for uid and re-lays the grid; a null surface is ignored. The local user is
     * always inserted at the front of userIds, and if four users are already shown the current
     * first entry is dropped. A remote user first loses any earlier tile of its own, then is
     * appended unless four are shown. Example: with remotes [5,7,9,11], addUser(3, s, false)
     * changes nothing, while addUser(3, s, true) drops 5 and gives [3,7,9,11].
     */
    public void addUser(int uid, SurfaceView surface, boolean local) {
        if (surface == null) {
            return;
        }

        // From here on, index 0 means insert at the front and -1 means skip the add.
        int index = local ? 0 : uid;
        if (local) {
            if (userIds.contains(index)) {
                userIds.remove(Integer.valueOf(index));
                gridViews.remove(index);
            }

            // The first entry's uid is removed from both structures, so the local tile can take
            // position 0.
            if (userIds.size() == 4) {
                index = 0;
                int removedUid = userIds.remove(index);
                gridViews.remove(removedUid);
            } else {
                index = 0;
            }
        } else {
            if (userIds.contains(index)) {
                userIds.remove(Integer.valueOf(index));
                gridViews.remove(index);
            }

            if (userIds.size() >= 4) {
                index = -1;
            }
        }
        // A full grid has no room for another remote user
        if (index == -1) {
            return;
        }
        if (index == 0) {
            userIds.add(index, uid);
        } else {
            userIds.add(uid);
        }

        // The tile is keyed by uid, matching the lookups in layoutViews and the visibility
        // setters.
        gridViews.append(uid, createUserView(surface));
        if (statsManager != null) {
            statsManager.addUserStats(uid, local);
            if (statsManager.isEnabled()) {
                // Any pending stats run is cancelled first, so only one is queued and the next
                // refresh comes 2000 ms after the latest add.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 2000L);
            }
        }
        refreshLayout();
    }

    /**
     * With local set and a 0 entry present, that entry is removed; otherwise the entry equal to
     * uid is removed. For an unknown uid the list stays as is, but removeUserStats(uid) and the
     * relayout still run.
     */
    public void removeUser(int uid, boolean local) {
        if (local && userIds.contains(0)) {
            userIds.remove(Integer.valueOf(0));
            gridViews.remove(0);
        } else if (userIds.contains(uid)) {
            userIds.remove(Integer.valueOf(uid));
            gridViews.remove(uid);
        }

        if (statsManager != null) {
            statsManager.removeUserStats(uid);
        }
        refreshLayout();
        // With no tiles left, the pending run is cancelled; otherwise it would keep reposting over
        // an empty grid.
        if (getChildCount() == 0) {
            handler.removeCallbacks(this);
        }
    }

    private void resetGrid() {
        removeAllViews();
        gridViews.clear();
        userIds.clear();
        handler.removeCallbacks(this);
    }

    /**
     * The surface fills the tile, and the overlay fills it on top because later children draw
     * above earlier ones. The stats TextView has no rules, so it sits at the top-left. The tile id
     * is the surface's hash code, which buildLayoutParams uses in its BELOW and RIGHT_OF rules.
     */
    private ViewGroup createUserView(SurfaceView surface) {
        RelativeLayout localUser = new RelativeLayout(getContext());
        localUser.setId(surface.hashCode());
        localUser.addView(surface, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Inflated without a parent; its icons and ll_gray_bg are found later by the visibility
        // setters.
        ViewGroup speakerLayout = (ViewGroup)((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.attendees_empty_view,null);

        localUser.addView(speakerLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The stats text that run() finds by the tile's hash code.
        TextView stats = new TextView(getContext());
        stats.setId(localUser.hashCode());
        localUser.addView(stats, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return localUser;
    }

    /**
     * Returns one LayoutParams per tile in userIds order, and each step reshapes the earlier ones.
     * One tile fills the view, and two stack as full-width halves. Three put a full-width half on
     * top with two quarters below, and four form a 2x2 grid. Example with four tiles on a measured
     * 1080x1920 view: every tile is 540x960; tile 1 sits right of tile 0, tile 2 below tile 0, and
     * tile 3 below tile 1 and right of tile 2. Sizes come from the last measure pass.
     */
    private RelativeLayout.LayoutParams[] buildLayoutParams(int count) {
        int viewW = getMeasuredWidth();
        int viewH = getMeasuredHeight();

        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[count];
        RelativeLayout.LayoutParams param;
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                // TOP_LEFT
                param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                param.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                param.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                params[0] = param;
            } else if (i == 1) {
                // TOP_RIGHT
                param = new RelativeLayout.LayoutParams(viewW, viewH / 2);
                // Tile 0 shrinks to the top half so tile 1 can sit below it.
                params[0].height = param.height;
                param.addRule(BELOW, gridViews.get(userIds.get(0)).getId());
                param.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                params[1] = param;
            } else if (i == 2) {
                // BOTTOM_LEFT
                param = new RelativeLayout.LayoutParams(viewW / 2, viewH / 2);
                // Tile 1 narrows to the left half, and the new tile sits right of it on the same
                // row.
                params[i - 1].width = param.width;
                param.addRule(RIGHT_OF, gridViews.get(userIds.get(i - 1)).getId());
                param.addRule(ALIGN_TOP, gridViews.get(userIds.get(i - 1)).getId());

                params[i] = param;
            } else if (i == 3) {
                // BOTTOM_RIGHT
                param = new RelativeLayout.LayoutParams(viewW / 2, viewH / 2);

                params[0].width = viewW / 2;
                // A rule value of 0 removes that rule. Tile 1 moves from below tile 0 to the top
                // row beside it, and tile 2 moves from bottom right to bottom left.
                params[1].addRule(BELOW, 0);
                params[1].addRule(ALIGN_PARENT_LEFT, 0);

                params[1].addRule(RIGHT_OF, gridViews.get(userIds.get(0)).getId());
                params[1].addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params[2].addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params[2].addRule(RIGHT_OF, 0);
                params[2].addRule(ALIGN_TOP, 0);

                params[2].addRule(BELOW, gridViews.get(userIds.get(0)).getId());
                param.addRule(BELOW, gridViews.get(userIds.get(1)).getId());
                param.addRule(RIGHT_OF, gridViews.get(userIds.get(2)).getId());

                params[i] = param;
            }
        }

        return params;
    }

    /**
     * Adds tiles as children in userIds order; run() relies on child i matching entry i.
     */
    private void layoutViews(int size) {
        RelativeLayout.LayoutParams[] gridLps = buildLayoutParams(size);

        RelativeLayout.LayoutParams params;
        for (int i = 0; i < size; i++) {
            ViewGroup view = gridViews.get(userIds.get(i));
            params = gridLps[i];
            addView(view, params);
        }
    }

    /**
     * Removes duplicate uids, keeping the first of each, before re-adding tiles; for example
     * [5,7,5] becomes [5,7].
     */
    public void refreshLayout() {
        removeAllViews();

        List<Integer> copy = new ArrayList<>();
        for(int i=0;i<userIds.size();i++) {
            if(!copy.contains(userIds.get(i))){
                copy.add(userIds.get(i));
            }
        }
        userIds.clear();
        userIds.addAll(copy);
        int size = userIds.size();

        layoutViews(size);
    }

    /**
     * Shows or hides the small audio-off icon on a tile; uids of 0 or below are ignored.
     */
    public void setAudioOffVisible(int uid, boolean flag) {
        if(uid>0) {
            ImageView imageView = gridViews.get(uid).findViewById(R.id.iv_audio_off);
            imageView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
    public void setCenterAudioOffVisible(int uid, boolean flag) {
        if(uid>0) {
            ImageView imageView = gridViews.get(uid).findViewById(R.id.iv_center_audio_off);
            imageView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public void setCenterVideoOffVisible(int uid, boolean flag) {
        if(uid>0) {
            ImageView imageView = gridViews.get(uid).findViewById(R.id.iv_center_video_off);
            imageView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Toggles the video-off icon and the gray background together; it returns early when the uid
     * has no tile.
     */
    public void setVideoOffVisible(int uid, boolean flag) {
        if(uid>0) {
            ViewGroup viewGroup = gridViews.get(uid);
            if(viewGroup == null) {
                return;
            }
            ImageView imageView = viewGroup.findViewById(R.id.iv_video_off);
            imageView.setVisibility(flag ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = gridViews.get(uid).findViewById(R.id.ll_gray_bg);
            linearLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the pending run here stops stats updates after the view leaves the window.
        resetGrid();
    }

    @Override
    public void run() {
        if (statsManager == null) {
            return;
        }
        if (statsManager.isEnabled()) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                RelativeLayout container = (RelativeLayout) getChildAt(i);

                TextView textView = container.findViewById(container.hashCode());
                if (textView == null) {
                    continue;
                }
                // Child i was added from userIds entry i in layoutViews, so this is the tile's
                // uid.
                int userId = userIds.get(i);
                StatsData data = statsManager.getStatsData(userId);
                if (data == null) {
                    continue;
                }

                String dimension = data.toString();
                if (dimension != null) {
                    textView.setText(dimension);
                }
            }
            handler.postDelayed(this, 2000L);
        }
    }

    /**
     * In this class addUserStats is called only from addUser, so users added before this call are
     * not registered.
     */
    public void setStatsManager(StatsManager statsManager) {
        this.statsManager = statsManager;
    }
}
