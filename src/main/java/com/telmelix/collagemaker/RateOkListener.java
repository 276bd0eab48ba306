package com.telmelix.collagemaker;

/**
 * The 5-star dialog's OK button does what its star image does.
 */
class RateOkListener extends Rate5StarImageListener {

    /**
     * Only a constructor is here, so any change to the star image's click changes OK as well.
     */
    RateOkListener(MainActivity activity) {
        super(activity);
    }
}
