// Stand-in for the support library's Fragment, handing on to the framework's Fragment.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

    // Makes the fragment's view.
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // On resume.
    public void o() {
    }

    // On pause.
    public void p() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        o();
    }

    @Override
    public final void onPause() {
        super.onPause();
        p();
    }

    public final Activity g() {
        return getActivity();
    }

    public final void g(Bundle args) {
        setArguments(args);
    }

    public final Resources h() {
        return getResources();
    }

    public final t i() {
        return new t(getChildFragmentManager());
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
