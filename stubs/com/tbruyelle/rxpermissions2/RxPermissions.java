/*
 * A stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2.RxPermissions), written
 * from the app's calls in main/MainActivity (requestEach), mine/person/PersonInfoActivity and
 * mine/identity/IdentityPhotoActivity (request, isGranted).
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Asks the activity for runtime permissions when subscribed. Permissions already granted are
 * emitted at once; the others are requested together through a headless fragment
 * (RxPermissionsFragment) and emitted with the user's real answer when it arrives.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission per name, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> answers = new ArrayList<>();
                List<String> toAsk = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answers.add(Observable.just(new Permission(permission, true)));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = getFragment();
                    }
                    // A permission already asked for and not yet answered shares that answer.
                    if (!fragment.isPending(permission)) {
                        toAsk.add(permission);
                    }
                    answers.add(fragment.subjectFor(permission));
                }
                if (!toAsk.isEmpty()) {
                    fragment.request(toAsk.toArray(new String[0]));
                }
                return Observable.concat(answers);
            }
        });
    }

    /**
     * true when every permission is granted, false otherwise; emitted once all are answered.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission permission : answers) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
