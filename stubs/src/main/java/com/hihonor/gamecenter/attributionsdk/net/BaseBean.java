// Stand-in for the attribution SDK's empty answer body.
package com.hihonor.gamecenter.attributionsdk.net;

public class BaseBean {
}
