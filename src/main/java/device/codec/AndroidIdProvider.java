/*
 * Supplies the device's Settings.Secure ANDROID_ID under the key android_id; any exception from
 * the lookup yields null, which IdProvider.refresh treats as no new ID.
 */
package device.codec;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdProvider extends IdProvider {

    public Context context;

    public AndroidIdProvider(Context context) {
        super("android_id");
        this.context = context;
    }

    @Override
    public String fetchId() {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // ignore
        }
        return id;
    }

}
