// Stand-in for the push aggregator library's receiver callback (com.lanvilio.third.push): no vendor push here, so nothing calls it.
package com.lanvilio.third.push;

public interface OnPushReceiverListener {
}
