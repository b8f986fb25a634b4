/*
 * Preference fragment whose onCreatePreferences adds no preferences, so its list stays empty.
 */
package net.mivorio.dev608332.app606497;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment
    extends PreferenceFragmentCompat
{
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
    }
}
