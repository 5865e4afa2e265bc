/*
 * Gson TypeToken subclass capturing HashMap<String, CustomGroupTypeResult.RelMenuItem>, keeping
 * both key and value types available at runtime for deserialization; it holds its enclosing
 * CommonRequestHelper$8.
 */
package com.zalmevel.app.businesskit.util;

import com.google.gson.reflect.TypeToken;
import com.zalmevel.app.imlib.domain.CustomGroupTypeResult;

import java.util.HashMap;

class CommonRequestHelper$8$2 extends TypeToken<HashMap<String, CustomGroupTypeResult.RelMenuItem>> {
    final CommonRequestHelper$8 outer;

    CommonRequestHelper$8$2(CommonRequestHelper$8 outer) {
        this.outer = outer;
    }
}
