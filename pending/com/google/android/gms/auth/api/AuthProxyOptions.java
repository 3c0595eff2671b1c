/*
 * Serves as optional Api options holding one Bundle, with equality by bundle content rather than
 * identity: instances are equal when both bundles are null or hold the same keys mapped to
 * pairwise equal values.
 */
package com.google.android.gms.auth.api;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;

import java.util.Arrays;
import java.util.Set;

@KeepForSdk
@ShowFirstParty
public final class AuthProxyOptions implements Api.ApiOptions.Optional {

    public Bundle t;

    static {
        new Bundle();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthProxyOptions)) {
            return false;
        }
        AuthProxyOptions other = (AuthProxyOptions) o;
        BaseBundle bundle = this.t;
        BaseBundle otherBundle = other.t;
        if (bundle != null && otherBundle != null) {
            // Equal sizes plus the containsAll check below mean the two key sets are identical, so
            // one loop over this bundle's keys covers every key of both.
            if (bundle.size() != otherBundle.size()) {
                return false;
            }
            Set<String> keys = bundle.keySet();
            if (!keys.containsAll(otherBundle.keySet())) {
                return false;
            }
            // Same key set: compare the value stored under every key
            for (String key : keys) {
                if (!Objects.equal(bundle.get(key), otherBundle.get(key))) {
                    return false;
                }
            }
            return true;
        }
        // Reached when at least one bundle is null: equal only if both are null, so a null bundle
        // against an empty one gives false.
        return bundle == otherBundle;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{t});
    }
}
