/*
 * Returns the hash code of the first signing signature of the running app's package, or 0 when the
 * lookup fails, including when no signature is present.
 */
package com.mitano.lib_userplatform.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureHelper {
	public static int getSignatureHashCode(Context context) {
		int firstSign  = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] sigs = packageInfo.signatures;
			firstSign = sigs[0].hashCode();
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return firstSign;
	}

}
