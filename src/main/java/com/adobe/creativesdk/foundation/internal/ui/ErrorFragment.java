/*
 * Fragment that inflates a shared error layout and lets callers put a message into its text view.
 * If showError is called before onCreateView has run, the message is dropped because the container
 * is still null.
 */
package com.adobe.creativesdk.foundation.internal.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.creativesdk.foundation.auth.R;

public class ErrorFragment extends Fragment {

    ViewGroup errorContainer = null;

    public void showError(String error) {
        if (errorContainer != null) {
            final TextView errorMessage = (TextView) errorContainer.findViewById(R.id.adobe_common_view_error_message);
            // The char array with offset 0 and the full length shows the whole string; a null
            // error throws here.
            errorMessage.setText(error.toCharArray(), 0, error.length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View errorContainerView = inflater.inflate(R.layout.adobe_common_errorview, container, false);
        errorContainer = (ViewGroup) errorContainerView;
        return errorContainerView;
    }
}
