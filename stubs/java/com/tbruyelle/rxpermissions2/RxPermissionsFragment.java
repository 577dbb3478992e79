/*
 * Part of the RxPermissions 0.9 stand-in (com.tbruyelle.rxpermissions2), written for this project:
 * a headless fragment that asks Android for permissions and hands the answer to the waiting emitters.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        // 用户取消时 grantResults 为空，视为未授权
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
