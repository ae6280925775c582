/*
 * Carries calls for a playback service across a Binder connection: lifecycle calls such as ToStart
 * and ToDestory, handing a Surface over, setting mode, render parameters, effect level and frame
 * rate, and reading the preview width and height. Stub is the service-side base class; its
 * onTransact picks the request by transaction code, reads the arguments from the Parcel and calls
 * the matching abstract method. Proxy is the caller side; each method writes the interface token
 * and arguments, blocks in transact with the same code, then checks the reply for an exception and
 * reads any result. asInterface chooses between the local Stub and a Proxy, so Stub and Proxy must
 * agree on codes and on the order values are written and read.
 */
package com.taldavio.camera.CameraService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public interface ICameraPlaybackService extends IInterface {

	/**
	 * Called through Proxy, every method can throw RemoteException when the transaction fails, for
	 * example when the service process has died.
	 */
	boolean isPlaying() throws RemoteException;
	void ToStart() throws RemoteException;
	void ToResume() throws RemoteException;
	void ToPause() throws RemoteException;
	void ToStop() throws RemoteException;
	void ToDestory() throws RemoteException;
	void TosetSurface(Surface surface) throws RemoteException;
	void ToSurfaceDestory(Surface surface) throws RemoteException;
	void ToSetNewCameraMode(int iMode) throws RemoteException;
	void ToUpdateRenderParameter(float x, float y, float radius)throws RemoteException;
	void ToSetPictureEffectOfLevel(int iStatus)throws RemoteException;
	void setPreviewFrameRate(int frameRate) throws RemoteException;
	int getPreviewSizeWidth() throws RemoteException;
	int getPreviewSizeHeight() throws RemoteException;
	
	public static abstract class Stub extends Binder implements ICameraPlaybackService{
		/**
		 * Interface token that Proxy writes first into every request and Stub checks with
		 * enforceInterface; both ends must use the same string or every call is rejected.
		 */
		private static final String DESCRIPTOR = "com.taldavio.camera.CameraService.ICameraPlaybackService";
		/**
		 * These codes are the wire protocol: Proxy sends them and onTransact switches on them, so
		 * both ends need the same numbering; for example ToStop travels as FIRST_CALL_TRANSACTION
		 * + 4, and renumbering one side makes it run a different method.
		 */
		static final int TRANSACTION_isPlaying=(IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_ToStart=(IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_ToResume=(IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_ToPause=(IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_ToStop=(IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_ToDestory=(IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_TosetSurface=(IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_ToSurfaceDestory=(IBinder.FIRST_CALL_TRANSACTION + 7);		
		
		static final int TRANSACTION_ToSetNewCameraMode=(IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_ToUpdateRenderParameter=(IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_ToSetPictureEffectOfLevel=(IBinder.FIRST_CALL_TRANSACTION + 10);
		
		static final int TRANSACTION_setPreviewFrameRate=(IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_getPreviewSizeWidth=(IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_getPreviewSizeHeight=(IBinder.FIRST_CALL_TRANSACTION + 13);
		
		
		/**
		 * attachInterface registers this object under DESCRIPTOR so that queryLocalInterface in
		 * the same process returns it, which is what lets asInterface skip the Proxy.
		 */
		public Stub(){
			this.attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Turns a binder received from a connection into the interface: null gives null, a Stub
		 * living in this process is returned as is, and anything else is wrapped in a Proxy.
		 */
		public static ICameraPlaybackService asInterface(
				IBinder iBinder) {
			if ((iBinder == null))
			{
				return null;
			}
			// For a binder from another process this lookup yields null, so control falls through
			// to the Proxy.
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if ((iInterface != null)&&(iInterface instanceof ICameraPlaybackService))
			{
				return (ICameraPlaybackService) iInterface;
			}
			// A new Proxy is built on each call; nothing is cached.
			return new Proxy(iBinder);
			
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * code is the transaction code, dataParcel the request and replyParcel the reply.
		 * flags holds the flags. Unknown codes go to Binder's default handling.
		 */
		@Override
		public boolean onTransact(int code,
				Parcel dataParcel, Parcel replyParcel, int flags)
				throws RemoteException {
			// Declared once outside the switch because both surface cases assign it.
			Surface surface;
			switch (code)
			{
			default:
				return super.onTransact(code, dataParcel, replyParcel, flags);
				
			// Answered without enforceInterface, because this query is how a caller learns the
			// descriptor of a remote binder in the first place.
			case INTERFACE_TRANSACTION:
				replyParcel.writeString(DESCRIPTOR);
				return true;
				
			case TRANSACTION_isPlaying:
				// Reads the token written by writeInterfaceToken and throws SecurityException on a
				// mismatch; it must run before any argument is read so reading starts after the
				// token.
				dataParcel.enforceInterface(DESCRIPTOR);
				boolean ret1 = isPlaying();
				// The no-exception marker goes before any result, because Proxy calls
				// readException first and only then readInt.
				replyParcel.writeNoException();
				// The boolean travels as an int, 1 for true and 0 for false.
				if (ret1)
				{
					replyParcel.writeInt(1);
				}
				else
				{
					replyParcel.writeInt(0);
				}
				return true;
				
			case TRANSACTION_ToStart:
				dataParcel.enforceInterface(DESCRIPTOR);
				ToStart();
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToResume:
				dataParcel.enforceInterface(DESCRIPTOR);
				ToResume();
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToPause:
				dataParcel.enforceInterface(DESCRIPTOR);
				ToPause();
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToStop:
				dataParcel.enforceInterface(DESCRIPTOR);
				ToStop();
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToDestory:
				dataParcel.enforceInterface(DESCRIPTOR);
				ToDestory();
				replyParcel.writeNoException();
				return true;
			case TRANSACTION_TosetSurface:
				dataParcel.enforceInterface(DESCRIPTOR);
				// A leading int says whether a Surface follows: 0 means the caller passed null, so
				// nothing more is read and the method receives null.
				if (0 != dataParcel.readInt())
				{
					surface = Surface.CREATOR.createFromParcel(dataParcel);
				}
				else
				{
					surface = null;
				}
				TosetSurface(surface);
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToSurfaceDestory:
				dataParcel.enforceInterface(DESCRIPTOR);
				if (0 != dataParcel.readInt())
				{
					surface = Surface.CREATOR.createFromParcel(dataParcel);
				}
				else
				{
					surface = null;
				}
				ToSurfaceDestory(surface);
				replyParcel.writeNoException();
				return true;
			case TRANSACTION_ToSetNewCameraMode:
				dataParcel.enforceInterface(DESCRIPTOR);
				// The mode is passed on as received; no range check happens here.
				int mode = dataParcel.readInt();
				ToSetNewCameraMode(mode);
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToUpdateRenderParameter:
				dataParcel.enforceInterface(DESCRIPTOR);
				float x, y, radius;
				// The three floats carry no tags, so this read order must match the write order in
				// Proxy; swapping two writes would silently hand x as y without any error.
				x = dataParcel.readFloat();
				y = dataParcel.readFloat();
				radius = dataParcel.readFloat();
				
				ToUpdateRenderParameter(x, y, radius);
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_ToSetPictureEffectOfLevel:
				dataParcel.enforceInterface(DESCRIPTOR);			
				int iresult;
				iresult = dataParcel.readInt();		
				
				ToSetPictureEffectOfLevel(iresult);
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_setPreviewFrameRate:
				dataParcel.enforceInterface(DESCRIPTOR);			
				int iFrameRate;
				iFrameRate = dataParcel.readInt();		
				
				setPreviewFrameRate(iFrameRate);
				replyParcel.writeNoException();
				return true;
				
			case TRANSACTION_getPreviewSizeWidth:
				dataParcel.enforceInterface(DESCRIPTOR);			
				int PreviewSizeWidth;
				PreviewSizeWidth = getPreviewSizeWidth();		
				replyParcel.writeNoException();
				// Written after the marker, matching Proxy's readException then readInt.
				replyParcel.writeInt(PreviewSizeWidth);
				return true;
				
			case TRANSACTION_getPreviewSizeHeight:
				dataParcel.enforceInterface(DESCRIPTOR);			
				int PreviewSizeHeight;
				PreviewSizeHeight = getPreviewSizeHeight();		
				replyParcel.writeNoException();
				replyParcel.writeInt(PreviewSizeHeight);
				return true;
			}
		}
		
		/**
		 * Caller-side implementation that turns each interface call into a blocking transaction on
		 * the remote binder.
		 */
		private static class Proxy implements ICameraPlaybackService {
			/**
			 * The remote service's binder; every call goes through its transact.
			 */
			private IBinder mRemote;

			Proxy(IBinder iBinder) {
				this.mRemote = iBinder;
			}
			public IBinder asBinder()
			{
				return this.mRemote;
			}

			@Override
			public void ToDestory() throws RemoteException {
				// Both Parcels come from the platform pool and go back in the finally block, so
				// they are released even if transact or readException throws.
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make the call synchronous: the thread waits until the service's
					// onTransact has run and filled the reply.
					this.mRemote.transact(Stub.TRANSACTION_ToDestory, dataParcel, replyParcel, 0);
					// Rethrows here any exception the service side wrote into the reply, so
					// service errors surface on the calling side.
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}				
			}

			/**
			 * Returns the same token that requests carry; it is not part of the interface.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
			@Override
			public boolean isPlaying() throws RemoteException {
				boolean bresult;
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();	
				int iResult;
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_isPlaying, dataParcel, replyParcel, 0);
					replyParcel.readException();
					iResult = replyParcel.readInt();
					// Any nonzero value reads as true, so a reply of 1 from Stub gives true and 0
					// gives false.
					if(iResult == 0){
						bresult = false;
					}else{
						bresult = true;
					}
				} finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
				return bresult;
			}


			@Override
			public void ToPause() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_ToPause, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public void ToResume() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_ToResume, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public void ToStart() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_ToStart, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}

			@Override
			public void ToStop() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					this.mRemote.transact(Stub.TRANSACTION_ToStop, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			@Override
			public void TosetSurface(Surface surface) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					// A null Surface is sent as the single int 0, which Stub turns back into null.
					if (surface != null)
					{
						dataParcel.writeInt(1);
						// Flags 0 writes the Surface as a plain argument, after the presence flag
						// 1 that Stub checks.
						surface.writeToParcel(dataParcel, 0);
					}
					else
					{
						dataParcel.writeInt(0);
					}
					this.mRemote.transact(Stub.TRANSACTION_TosetSurface, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			
			@Override
			public void ToSurfaceDestory(Surface surface) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					if (surface != null)
					{
						dataParcel.writeInt(1);
						surface.writeToParcel(dataParcel, 0);
					}
					else
					{
						dataParcel.writeInt(0);
					}
					this.mRemote.transact(Stub.TRANSACTION_ToSurfaceDestory, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			
			@Override
			public void ToSetNewCameraMode(int iMode) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					// The mode value is sent as one int, the only payload after the token.
					dataParcel.writeInt(iMode);
					
					this.mRemote.transact(Stub.TRANSACTION_ToSetNewCameraMode, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}


			public void ToUpdateRenderParameter(float x, float y, float radius)throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					// Order x, y, radius must match the reads in Stub's ToUpdateRenderParameter
					// case.
					dataParcel.writeFloat(x);
					dataParcel.writeFloat(y);
					dataParcel.writeFloat(radius);
					
					this.mRemote.transact(Stub.TRANSACTION_ToUpdateRenderParameter, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}


			public void ToSetPictureEffectOfLevel(int iStatus) throws RemoteException{
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					// One int after the token, read back by Stub with readInt.
					dataParcel.writeInt(iStatus);
					
					this.mRemote.transact(Stub.TRANSACTION_ToSetPictureEffectOfLevel, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			
			public void setPreviewFrameRate(int frameRate) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();

				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					// The frame rate goes over unchanged; any checking is left to the service
					// implementation.
					dataParcel.writeInt(frameRate);
					
					this.mRemote.transact(Stub.TRANSACTION_setPreviewFrameRate, dataParcel, replyParcel, 0);
					replyParcel.readException();
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			
			public int getPreviewSizeWidth() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				int iPreviewSizeWidth;
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					this.mRemote.transact(Stub.TRANSACTION_getPreviewSizeWidth, dataParcel, replyParcel, 0);
					replyParcel.readException();
					
					// Read only after readException has passed, since the width follows the
					// no-exception marker in the reply.
					iPreviewSizeWidth = replyParcel.readInt();
					
					// Returning from inside try is fine: the value is already read when finally
					// recycles the reply.
					return iPreviewSizeWidth;
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}
			
			public int getPreviewSizeHeight() throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyParcel = Parcel.obtain();
				int iPreviewSizeHeight;
				try {
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					
					this.mRemote.transact(Stub.TRANSACTION_getPreviewSizeHeight, dataParcel, replyParcel, 0);
					replyParcel.readException();
					
					// Same layout as the width reply: marker first, then one int.
					iPreviewSizeHeight = replyParcel.readInt();
					
					return iPreviewSizeHeight;
				}
				finally {
					replyParcel.recycle();
					dataParcel.recycle();
				}
			}		
		}
	}
}
