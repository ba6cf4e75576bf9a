// Stand-in for the attribution SDK's entry. Ad attribution is a service that is not rebuilt: events are accepted
// and dropped, and a game-list check never answers.
package com.hihonor.gamecenter.attributionsdk.attribution;

import android.content.Context;

import com.hihonor.gamecenter.attributionsdk.attribution.bean.AttributionConfig;
import com.hihonor.gamecenter.attributionsdk.attribution.bean.EventBean;

import java.util.List;

public class HnAttributionInstance {
    private HnAttributionInstance() {
    }

    public void onEventNow(EventBean eventBean) throws AttributionException {
    }

    public void updateConfig(AttributionConfig config) {
    }

    public void checkGames(List<String> packageNames, GameListener listener) {
    }

    public interface GameListener {
        void result(List<String> games, String code, String message);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder config(AttributionConfig config) {
            return this;
        }

        public HnAttributionInstance create() {
            return new HnAttributionInstance();
        }
    }
}
