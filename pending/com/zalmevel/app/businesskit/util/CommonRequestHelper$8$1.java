/*
 * Gson TypeToken subclass capturing List<CustomGroupType>, so the element type survives erasure
 * for deserialization; it holds its enclosing CommonRequestHelper$8.
 */
package com.zalmevel.app.businesskit.util;

import com.google.gson.reflect.TypeToken;
import com.zalmevel.app.imlib.domain.CustomGroupType;

import java.util.List;

class CommonRequestHelper$8$1 extends TypeToken<List<CustomGroupType>> {
    final CommonRequestHelper$8 outer;

    CommonRequestHelper$8$1(CommonRequestHelper$8 outer) {
        this.outer = outer;
    }
}
