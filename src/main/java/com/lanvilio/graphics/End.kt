package com.lanvilio.graphics

/**
 * Represents a relative directionality of which will be the END in LTR and the START in RTL. As
 * such, the directionality is contextual.
 */
object End : Direction.Horizontal.Relative()
