/*
 * load reads the asset as text through BackgroundLoader, parses it, and copies four string keys
 * into an immutable AppConfig. Nothing is cached, so each call reads and parses the file again.
 */
package app.control.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 assets/app_config.json：广告地址、隐私政策地址、反馈邮箱。
 */
public class ConfigLoader {

    public static class AppConfig {
        /**
         * The ad address is held as two separate strings; AppConfig does not join them.
         */
        public final String adUrlBase;
        public final String policyUrl;
        public final String feedbackEmail;
        public final String adUrlPath;

        public AppConfig(String adUrlBase, String policyUrl, String feedbackEmail, String adUrlPath) {
            this.adUrlBase = adUrlBase;
            this.policyUrl = policyUrl;
            this.feedbackEmail = feedbackEmail;
            this.adUrlPath = adUrlPath;
        }

        public String getAdUrlBase() {
            return adUrlBase;
        }

        public String getPolicyUrl() {
            return policyUrl;
        }

        public String getFeedbackEmail() {
            return feedbackEmail;
        }

        public String getAdUrlPath() {
            return adUrlPath;
        }
    }

    // 缺少的键读作空串；文件读不到或不是 JSON 时抛出 IllegalStateException
    public static AppConfig load(Context context) {
        try {
            // A read failure arrives here as an empty string, which JSONObject rejects with
            // JSONException, so it ends in the same exception as bad JSON.
            JSONObject json = new JSONObject(BackgroundLoader.loadString(context, "app_config.json"));
            return new AppConfig(json.optString("ad_url_base"), json.optString("policy_url"),
                    json.optString("feedback_email"), json.optString("ad_url_path"));
        } catch (JSONException e) {
            throw new IllegalStateException("assets/app_config.json", e);
        }
    }
}
