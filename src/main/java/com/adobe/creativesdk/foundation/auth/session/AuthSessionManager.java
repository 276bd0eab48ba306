package com.adobe.creativesdk.foundation.auth.session;

import com.adobe.creativesdk.foundation.auth.AdobeAuthUserProfile;
import com.adobe.creativesdk.foundation.internal.auth.y;

/**
 * The Auth Session Manager holds user auth related details. 
 *
 */
public class AuthSessionManager {
    
	/** The instance. */
	private static AuthSessionManager instance = null;
	
	/** The auth controller. */
	private y authController = null;
	
	private AuthSessionManager() {
		// Every query below delegates to this controller, obtained once when the single instance
		// is built.
		authController = y.a();
	}
	
	/**
	 * Gets the single instance of AuthSessionManager.
	 *
	 * @return single instance of AuthSessionManager
	 */
	public static AuthSessionManager getInstance() {
		// Created lazily on the first call and reused afterwards.
		if(instance==null){
			instance = new AuthSessionManager();
		}
		return instance;
	}
	
	
	/**
 * Checks if is logged in.
 *
 * @return true, if is logged in
 */
public boolean isLoggedIn() {
		return authController.e();
	}
	
	/**
	 * Gets the user profile.
	 *
	 * @return the user profile
	 */
	public AdobeAuthUserProfile getUserProfile() {
		return authController.d();
	}

	/**
	 * Checks if is session valid.
	 *
	 * @return true, if is session valid
	 */
	public boolean isSessionValid() {		
		return authController.f();
	}

}
