/*
 * Fetches a list of promoted apps for the running package from a remote JSON service and reports
 * the outcome through a single AdsLoadListener. loadAdsWith stores the listener and calls loadAds,
 * which empties the shared static adItems list and posts the package name. The asynchronous
 * handler then turns up to twelve entries of the response into AdItem objects and calls back with
 * success or failure. As the Application, the class also installs MultiDex before anything else
 * runs and initializes the Audience Network SDK when the process starts.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import androidx.multidex.MultiDex;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    /**
     * Static and shared by every reader in the process; it is emptied at the start of each load
     * and refilled only by a successful response, so it is empty while a request is in flight.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    /**
     * Created once in the constructor, so every load reuses the same client.
     */
    public AsyncHttpClient httpClient;
    /**
     * Only one listener is held; each call to loadAdsWith replaces the earlier one.
     */
    public AdsLoadListener listener;
    /**
     * Holds the success value from the most recent response; only 1 leads to the data array being
     * parsed.
     */
    public int successFlag;


    public MyApplication() {
        httpClient = new AsyncHttpClient();
    }

    // Notified once the local ad list has been loaded or could not be loaded
    public interface AdsLoadListener{
        void onAdsLoaded();

        void onAdsLoadFailed();
    }

    /**
     * One promoted-app entry; the two URL fields stay null until a response fills them, while the
     * other fields start as empty strings.
     */
    public static class AdItem{
        public String appName = "";
        public String packageName = "";
        public String iconUrl = "";
        public String privacyPolicyUrl;
        public String moreAppsUrl;
    }


    /**
     * Returns at once after posting; results arrive later in the handler callbacks below, so
     * callers must wait for the listener before reading adItems.
     */
    public void loadAds() {
        adItems.clear();

        final RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", getApplicationContext().getPackageName());
        httpClient.post("https://ads.example/localadservice/getalladsnew.php", requestParams, new JsonHttpResponseHandler(){
                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                        // Every retry reports failure, so a listener can receive onAdsLoadFailed
                        // and later onAdsLoaded for the same request.
                        if(listener != null){
                            listener.onAdsLoadFailed();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        try {
                            // Re-parsing the string form means a null response becomes the text
                            // null, which throws JSONException and is reported as a failure in the
                            // catch below.
                            JSONObject object = new JSONObject(String.valueOf(response));
                            successFlag = object.getInt("success");

                            // Any success value other than 1 counts as a failure and leaves the
                            // list empty, because it was cleared before the request.
                            if (successFlag == 1) {
                                JSONArray dataArray = object.getJSONArray("data");

                                // Reads at most the first twelve entries
                                for (int i = 0; i <= 11 && i < dataArray.length(); i++) {


                                    JSONObject data = dataArray.getJSONObject(i);


                                    // getString throws JSONException when a key is absent, which
                                    // ends the loop early: items added before the bad entry stay
                                    // in the list and the listener is told the load failed.
                                    String appName = data.getString("app_name");
                                    String packageName = data.getString("package_name");
                                    String appIcon = data.getString("app_icon");
                                    String privacyPolicy = data.getString("privacypolicy");
                                    String moreApps = data.getString("moreapps");

                                    AdItem item = new AdItem();
                                    item.appName = appName;
                                    item.packageName = packageName;
                                    item.iconUrl = appIcon;
                                    item.privacyPolicyUrl = privacyPolicy;
                                    item.moreAppsUrl = moreApps;

                                    adItems.add(item);
                                }

                                if(listener != null) {
                                    listener.onAdsLoaded();
                                }
                            } else if (listener != null) {
                                listener.onAdsLoadFailed();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            if(listener != null){
                                listener.onAdsLoadFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if(listener != null){
                            listener.onAdsLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if(listener != null){
                            listener.onAdsLoadFailed();
                        }
                    }
                });

    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity asks the Audience Network SDK for ads.
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The listener is stored before the request starts, so every callback from this request
     * reaches it.
     */
    public void loadAdsWith(AdsLoadListener listener) {
        this.listener = listener;
        loadAds();
    }
}
