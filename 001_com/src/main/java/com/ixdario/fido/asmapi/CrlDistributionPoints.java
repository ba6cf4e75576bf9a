/*
 * Wraps a sequence of distribution point entries and turns each one into a DistributionPoint on
 * demand. values returns the same wrapped sequence, which must therefore be usable as an
 * Asn1Primitive2.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setThreeDSRequestorAppURL;

public final class CrlDistributionPoints
    extends AbstractEncodable
{
    public setThreeDSRequestorAppURL points;

    public CrlDistributionPoints(
        setThreeDSRequestorAppURL seq)
    {
        this.points = seq;
    }

    public final DistributionPoint[] getDistributionPoints()
    {
        // points.getInstance() is used as the element count and Cardinal(i) as the element at i. A
        // new array is built on every call.
        DistributionPoint[] dp = new DistributionPoint[points.getInstance()];
        for (int i = 0; i != points.getInstance(); i++)
        {
            ValuesProvider p = points.Cardinal(i);
            // Null and ready-made DistributionPoint entries are stored as they are, and a nested
            // sequence is wrapped in a new DistributionPoint. Any other element type stops the
            // whole conversion with IllegalArgumentException.
            if (p == null || p instanceof DistributionPoint)
            {
                dp[i] = (DistributionPoint)p;
            } else if (p instanceof setThreeDSRequestorAppURL) {
                dp[i] = new DistributionPoint((setThreeDSRequestorAppURL)p);
            } else {
                throw new IllegalArgumentException("Invalid DistributionPoint: " + p.getClass().getName());
            }
        }

        return dp;
    }

        public final String toString()
        {
            StringBuffer buf = new StringBuffer();
            String sep = HexEncoder2.lineSeparator();

            buf.append("CRLDistPoint:");
            buf.append(sep);

            // Each entry goes on its own line after four spaces; a null entry prints as "null".
            DistributionPoint[] dp = this.getDistributionPoints();
            for (int i = 0; i != dp.length; i++)
            {
                buf.append("    ");
                buf.append(dp[i]);
                buf.append(sep);
            }

            return buf.toString();
        }

    public final Asn1Primitive2 values()
    {
        return points;
    }
}
