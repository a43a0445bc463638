package com.alivc.live.pusher;

/**
 * Parameter of an API the basic pusher does not support; it carries no data here.
 */
@Visible
public class AlivcLiveNetworkQualityProbeConfig {
}
