// Stand-in for the push SDK's marker of a message entity that travels to the push service.
package com.hihonor.push.framework.aidl;

public interface IMessageEntity {
}
