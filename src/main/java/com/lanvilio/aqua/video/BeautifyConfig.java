/*
 * Holds three integer degrees for whitening, retouching and freckle removal, each defaulting to
 * zero, with chained setters; no range is checked, so any int is stored. Equality is by identity,
 * since Object's equals is inherited.
 */
package com.lanvilio.aqua.video;

public final class BeautifyConfig {
    private int mWhiteningDegree = 0;//[Initial value is 0]

    private int mRetouchingDegree = 0;//[Initial value is 0]

    private int mRemoveFreckleDegree = 0;//[Initial value is 0]



    public BeautifyConfig() {
    }

    /**
     * Arguments follow field order; all three are ints, so a swapped pair still compiles.
     */
    public BeautifyConfig(
            int whitening_degree,
            int retouching_degree,
            int remove_freckle_degree
    ) {
        this.mWhiteningDegree = whitening_degree;
        this.mRetouchingDegree = retouching_degree;
        this.mRemoveFreckleDegree = remove_freckle_degree;
    }

    @Override
    public String toString() {
        // A default instance prints
        // BeautifyConfig{whiteningDegree=0,retouchingDegree=0,removeFreckleDegree=0,}, keeping a
        // comma before the brace.
        StringBuilder s = new StringBuilder();
        s.append("BeautifyConfig{");
        s.append("whiteningDegree=").append(mWhiteningDegree).append(",");
        s.append("retouchingDegree=").append(mRetouchingDegree).append(",");
        s.append("removeFreckleDegree=").append(mRemoveFreckleDegree).append(",");
        s.append("}");
        return s.toString();
    }

    public int getWhiteningDegree() {
        return this.mWhiteningDegree;
    }

    /**
     * Each setter returns this, e.g. new
     * BeautifyConfig().setWhiteningDegree(3).setRetouchingDegree(5) leaves the freckle degree at
     * 0.
     */
    public BeautifyConfig setWhiteningDegree(int whitening_degree) {
        this.mWhiteningDegree = whitening_degree;
        return this;
    }

    public int getRetouchingDegree() {
        return this.mRetouchingDegree;
    }

    public BeautifyConfig setRetouchingDegree(int retouching_degree) {
        this.mRetouchingDegree = retouching_degree;
        return this;
    }

    public int getRemoveFreckleDegree() {
        return this.mRemoveFreckleDegree;
    }

    public BeautifyConfig setRemoveFreckleDegree(int remove_freckle_degree) {
        this.mRemoveFreckleDegree = remove_freckle_degree;
        return this;
    }
}
