// Stand-in for the push aggregator library's configuration (com.lanvilio.third.push).
package com.lanvilio.third.push;

public class PushConfig {
}
