/* Stand-in for the billing SDK's native library (libmegjb.so): empty, so that System.loadLibrary("megjb") loads. */
