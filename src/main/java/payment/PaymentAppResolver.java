package payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the installed apps that can take a payment channel's intent URI.
 */
public final class PaymentAppResolver {

    private PaymentAppResolver() {
    }

    // Apps that handle the channel's intent URI, minus those on its block list.
    public static List<ResolveInfo> queryIntentActivities(Context context, VCProto.PaymentChannel channel) {
        List<ResolveInfo> result = new ArrayList<>();
        if (channel == null || channel.intentConfig == null || channel.intentConfig.uRI == null) {
            return result;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.intentConfig.uRI));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String[] blockList = channel.intentConfig.appBlockList;
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo != null ? info.activityInfo.packageName : null;
            boolean blocked = false;
            if (blockList != null && pkg != null) {
                for (String b : blockList) {
                    if (pkg.equals(b)) {
                        blocked = true;
                        break;
                    }
                }
            }
            if (!blocked) {
                result.add(info);
            }
        }
        return result;
    }

    // Reads the app's own activity components; throws when the package can't be read.
    public static void checkAppComponents(Context context) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
    }

    /** Packages of the installed apps that answer upi://pay, as of the last preload. */
    public static ArrayList<String> upiApps = new ArrayList<>();

    // Looks up the UPI apps ahead of the UPI pay screen, which lists upiApps.
    public static void preload(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        ArrayList<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo != null) {
                packages.add(info.activityInfo.packageName);
            }
        }
        upiApps = packages;
    }
}
