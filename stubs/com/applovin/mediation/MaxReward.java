// Stand-in for AppLovin MAX (not served here): the reward type; no reward is ever granted here.
package com.applovin.mediation;

public interface MaxReward {
}
