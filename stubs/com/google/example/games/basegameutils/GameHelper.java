package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games sign-in helper (outside code): there is no sign-in service here, so every
 * sign-in fails and the listener hears onSignInFailed.
 */
public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static class SignInFailureReason {
		private final int mServiceErrorCode;

		public SignInFailureReason(int serviceErrorCode) {
			mServiceErrorCode = serviceErrorCode;
		}

		@Override
		public String toString() {
			return "SignInFailureReason(serviceErrorCode:" + mServiceErrorCode + ")";
		}
	}

	/** The error a sign-in reports: the service is not available. */
	private static final int SERVICE_MISSING = 1;

	private final GoogleApiClient mClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private SignInFailureReason mSignInError;

	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		// The public helper only builds its client here and connects in onStart; this one fails
		// sign-in at once, so the listener's onSignInFailed runs inside setup.
		beginUserInitiatedSignIn();
	}

	public void beginUserInitiatedSignIn() {
		mSignInError = new SignInFailureReason(SERVICE_MISSING);
		Log.i("GameHelper", "no sign-in service: " + mSignInError);
		if (mListener != null) {
			mListener.onSignInFailed();
		}
	}

	public void reconnectClient() {
		beginUserInitiatedSignIn();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public String getInvitationId() {
		return null;
	}

	public boolean hasSignInError() {
		return mSignInError != null;
	}

	public SignInFailureReason getSignInError() {
		return mSignInError;
	}
}
