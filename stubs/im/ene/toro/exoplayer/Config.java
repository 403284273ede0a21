// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: the settings an
// ExoCreator builds its players with (here the user agent of the HTTP data source).
package im.ene.toro.exoplayer;

public final class Config {
    final String userAgent;

    private Config(String userAgent) {
        this.userAgent = userAgent;
    }

    public static final class Builder {
        private String userAgent = "toro";

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Config build() {
            return new Config(userAgent);
        }
    }
}
