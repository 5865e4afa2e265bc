package com.lanvilio.graphics

/**
 * Represents a relative directionality of which will be the START in LTR and the END in RTL. As
 * such, the directionality is contextual.
 */
object Start : Direction.Horizontal.Relative()
