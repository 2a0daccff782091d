package com.eltenix.analytics.internal.validator;

/**
 * A validated social network post: the network's name and the post's message.
 */
public final class SocialNetworkPostData {
    public final String network;
    public final String message;

    public SocialNetworkPostData(String network, String message) {
        this.network = network;
        this.message = message;
    }
}
