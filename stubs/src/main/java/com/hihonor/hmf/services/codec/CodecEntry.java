// Stand-in for the module framework's codec entry, a type only: the program keeps a per-service list of them and
// reads none.
package com.hihonor.hmf.services.codec;

public class CodecEntry {
}
