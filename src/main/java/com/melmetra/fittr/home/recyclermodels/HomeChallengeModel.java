/*
 * Prepares a challenge for its home card, working out the title, the formatted participant count,
 * the date-range text and a strip of post entries once, in the constructor. generatePosts reads
 * challenge and canAddPost, so both must be assigned before it runs. The two date strings must
 * exist before challengeDate is formatted from them. The row shows only for pinned challenges, and
 * its id comes from the challenge id when that parses as a number.
 */
package com.melmetra.fittr.home.recyclermodels;

import android.text.format.DateFormat;

import com.melmetra.fittr.R;
import com.melmetra.fittr.challenge.models.ChallengePosts;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel;
import com.melmetra.fittr.utils.ResourceUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class HomeChallengeModel extends BaseRecyclerListModel {
    private final Challenge challenge;
    private final String title;
    private final String challengeDate;
    private final ArrayList<ChallengePosts> posts;
    private final String joinedCount;
    private final String challengeId;
    private final boolean canAddPost;
    private final boolean isPinned;
    private CharSequence dateStr;
    private CharSequence endDateStr;

    @Override
    public boolean shouldIgnore() {
        return !this.isPinned;
    }

    @Override
    public long getId() {
        // Example: an id of "105" yields 105, while "abc" falls back to 21, the view type, so
        // every non-numeric challenge shares that id.
        String idText = this.challenge.getId();
        Long numericId = StringsKt.toLongOrNull(idText);
        return numericId != null ? numericId.longValue() : 21;
    }

    @Override
    public int getType() {
        return 21;
    }

    public final Challenge getChallenge() {
        return this.challenge;
    }

    public HomeChallengeModel(Challenge challenge) {
        super();
        try {
            this.challenge = challenge;
            String value = this.challenge.getTitle();
            this.title = value;
            this.canAddPost = this.challenge.getIsPostingEnabled() == 1;
            value = this.challenge.getId();
            this.challengeId = value;
            // Groups digits by the default locale; for example, 12345 becomes "12,345" where comma
            // grouping applies.
            value = NumberFormat.getInstance().format((long) this.challenge.getParticipantCount());
            this.joinedCount = value;
            this.posts = this.generatePosts();
            this.isPinned = this.challenge.getIsPinned() == 1;
            // A timestamp that does not match the pattern makes parse throw a ParseException,
            // which leaves the constructor through the catch below.
            this.dateStr = DateFormat.format("dd MMM", (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).parse(this.challenge.getStartDate()));
            this.endDateStr = DateFormat.format("dd MMM", (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).parse(this.challenge.getEndDate()));
            this.challengeDate = ResourceUtils.Companion.getFormattedString(R.string.challenge_date_home, this.dateStr, this.endDateStr);
        } catch (Throwable thrown) {
            // rethrowUnchecked lets the checked ParseException escape a constructor that declares
            // no exceptions; the throw keyword is there only so the compiler sees the block end.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds the strip in order. An add-post entry comes first when posting is enabled, then the
     * challenge's own posts. Only when there are no posts is a single placeholder added: from the
     * demo video if its cover image is non-empty, otherwise from the challenge cover image if that
     * is non-empty, otherwise nothing. Example: posting enabled, no posts, no demo video and a
     * cover image set gives two entries, the add entry and a cover-image placeholder.
     */
    private ArrayList<ChallengePosts> generatePosts() {
        ArrayList<ChallengePosts> postList = new ArrayList<>();
        if (this.canAddPost) {
            ChallengePosts addPost = new ChallengePosts();
            addPost.setAddChallengePost(true);
            postList.add(addPost);
        }

        if (!this.challenge.getChallengePosts().isEmpty()) {
            postList.addAll(this.challenge.getChallengePosts());

        } else {
            VideoUrl demoVideo = this.challenge.getDemoVideo();
            CharSequence videoCoverImage;
            if (demoVideo != null) {
                videoCoverImage = demoVideo.getCoverImage();
            } else {
                videoCoverImage = null;
            }

            if (videoCoverImage != null && videoCoverImage.length() != 0) {
                ChallengePosts demoPost = new ChallengePosts();
                demoPost.setDemoVideoPost(true);
                ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                videoUrls.add(this.challenge.getDemoVideo());
                demoPost.setVideoUrls(videoUrls);
                postList.add(demoPost);
            } else {
                CharSequence coverImage = this.challenge.getCoverImage();
                if (coverImage != null && coverImage.length() != 0) {
                    ChallengePosts demoPost = new ChallengePosts();
                    // The cover-image placeholder also sets the demo-video flag, but it carries an
                    // image URL in place of video URLs.
                    demoPost.setDemoVideoPost(true);
                    demoPost.setImageUrl(this.challenge.getCoverImage());
                    postList.add(demoPost);
                }
            }
        }

        return postList;
    }

    public final boolean getCanAddPost() {
        return this.canAddPost;
    }

    public final String getChallengeDate() {
        return this.challengeDate;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getJoinedCount() {
        return this.joinedCount;
    }

    public final ArrayList<ChallengePosts> getPosts() {
        return this.posts;
    }

    public final String getTitle() {
        return this.title;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
