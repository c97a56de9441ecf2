// Stand-in for the ad SDK: there is no ad network here (see README).
package com.applovin.mediation;

public interface MaxAd
{
}
