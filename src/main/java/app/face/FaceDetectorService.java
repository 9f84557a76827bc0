/*
 * Binder interface for one face detection call: detect takes a wrapped image and options, returns
 * a FaceDetectionResponse, and may throw RemoteException when the remote call fails.
 */
package app.face;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_face.zzh;

public interface FaceDetectorService extends IInterface {
    FaceDetectionResponse detect(com.google.android.gms.dynamic.b_2 imageWrapper, zzh options) throws RemoteException;
}
