package com.melmetra.fittr.livestream.openlive.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the stream measures of each user in a live session (uid 0 is the local user) while stats
 * display is enabled.
 */
public class StatsManager {
    private final Map<Integer, StatsData> dataMap = new HashMap<>();
    private boolean enabled;

    public void addUserStats(int uid, boolean isLocal) {
        if (dataMap.containsKey(uid)) {
            return;
        }
        StatsData data = isLocal ? new LocalStatsData() : new RemoteStatsData();
        data.setUid(uid);
        dataMap.put(uid, data);
    }

    public void removeUserStats(int uid) {
        dataMap.remove(uid);
    }

    public StatsData getStatsData(int uid) {
        return dataMap.get(uid);
    }

    public void clearAllData() {
        dataMap.clear();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enableStats(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Agora's quality levels (0 unknown … 6 down) as words.
     */
    public String qualityToString(int quality) {
        switch (quality) {
            case 1:
                return "Excellent";
            case 2:
                return "Good";
            case 3:
                return "Poor";
            case 4:
                return "Bad";
            case 5:
                return "Very bad";
            case 6:
                return "Down";
            default:
                return "Unknown";
        }
    }
}
