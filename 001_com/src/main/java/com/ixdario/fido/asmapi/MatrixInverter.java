/*
 * Builds the rows of a squaring matrix over the field gf for a modulus polynomial, then inverts
 * that matrix. The constructor must run computeBasis before invert, because invert reads basis;
 * row i is x^(2i) reduced modulo the modulus, with the coefficient index equal to the degree.
 * invert repeats every swap, scaling and row addition on the inverse rows and leaves the result in
 * the public inverse field.
 */
package com.ixdario.fido.asmapi;

public final class MatrixInverter {
    public GaloisField gf;
    public FieldPolynomial[] inverse;
    public FieldPolynomial modulus;
    public FieldPolynomial[] basis;

    public MatrixInverter(GaloisField field, FieldPolynomial modulusPolynomial) {
        this.gf = field;
        this.modulus = modulusPolynomial;
        computeBasis();
        invert();
    }

    // Gauss-Jordan elimination on the basis rows, mirrored on the inverse rows
    public final void invert() {
        int[] modulusCoefficients = this.modulus.coefficients;
        // n is the coefficient array length minus one; if the last stored coefficient is zero, n
        // becomes -1 and the allocation below throws NegativeArraySizeException.
        int length = modulusCoefficients.length - 1;
        if (modulusCoefficients[length] == 0) {
            length = -1;
        }
        FieldPolynomial[] rows = new FieldPolynomial[length];
        for (int i = length - 1; i >= 0; i--) {
            rows[i] = new FieldPolynomial(this.basis[i]);
        }
        this.inverse = new FieldPolynomial[length];
        for (int i = length - 1; i >= 0; i--) {
            this.inverse[i] = new FieldPolynomial(this.gf, i);
        }
        for (int col = 0; col < length; col++) {
            FieldPolynomial pivotRow = rows[col];
            // An index beyond the row's degree reads as zero, since a coefficient array can be
            // shorter than col + 1.
            int pivot = col >= 0 && col <= pivotRow.degree ? pivotRow.coefficients[col] : 0;
            if (pivot == 0) {
                boolean swapped = false;
                // Only rows below col are searched; the working row and the inverse row are
                // swapped together so they stay paired, and row = length stops the search at the
                // first nonzero entry.
                for (int row = col + 1; row < length; row++) {
                    FieldPolynomial candidate = rows[row];
                    int candidateCoefficient = col >= 0 && col <= candidate.degree ? candidate.coefficients[col] : 0;
                    if (candidateCoefficient != 0) {
                        FieldPolynomial previous = rows[col];
                        rows[col] = candidate;
                        rows[row] = previous;
                        FieldPolynomial[] inverseRows = this.inverse;
                        FieldPolynomial previousInverse = inverseRows[col];
                        inverseRows[col] = inverseRows[row];
                        inverseRows[row] = previousInverse;
                        row = length;
                        swapped = true;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            FieldPolynomial currentRow = rows[col];
            int coefficient = (col < 0 || col > currentRow.degree) ? 0 : currentRow.coefficients[col];
            // The pivot row and its inverse row are both scaled by gf.inverse of the pivot before
            // the column is cleared.
            int pivotInverse = this.gf.inverse(coefficient);
            rows[col].multiplyThisBy(pivotInverse);
            this.inverse[col].multiplyThisBy(pivotInverse);
            // Each other row that has a nonzero entry in column col gets the pivot row times that
            // entry added, and the same is done on its inverse row.
            for (int row = 0; row < length; row++) {
                if (row != col) {
                    FieldPolynomial otherRow = rows[row];
                    int factor = (col < 0 || col > otherRow.degree) ? 0 : otherRow.coefficients[col];
                    if (factor != 0) {
                        FieldPolynomial scaledRow = rows[col].multiplyBy(factor);
                        FieldPolynomial scaledInverse = this.inverse[col].multiplyBy(factor);
                        rows[row].addToThis(scaledRow);
                        this.inverse[row].addToThis(scaledInverse);
                    }
                }
            }
        }
    }

    public final void computeBasis() {
        int[] modulusCoefficients = this.modulus.coefficients;
        int length = modulusCoefficients.length - 1;
        if (modulusCoefficients[length] == 0) {
            length = -1;
        }
        this.basis = new FieldPolynomial[length];
        // For i below n>>1, x^(2i) has degree at most n-2, so it is stored as a plain monomial;
        // e.g. n = 5 gives rows x^0 and x^2.
        for (int i = 0; i < (length >> 1); i++) {
            int[] monomial = new int[(i << 1) + 1];
            monomial[i << 1] = 1;
            this.basis[i] = new FieldPolynomial(this.gf, monomial);
        }
        // With n = 5, rows 2, 3 and 4 start from x^4, x^6 and x^8; x^4 leaves the division loop
        // unchanged because its degree is below 5.
        for (int i = length >> 1; i < length; i++) {
            int[] monomial = new int[(i << 1) + 1];
            monomial[i << 1] = 1;
            FieldPolynomial square = new FieldPolynomial(this.gf, monomial);
            // reduce x^(2i) modulo the modulus polynomial
            int[] divisor = this.modulus.coefficients;
            int divisorDegree;
            // Skips trailing zero coefficients to find the true divisor degree; an all-zero
            // modulus throws ArithmeticException.
            for (divisorDegree = divisor.length - 1; divisorDegree >= 0 && divisor[divisorDegree] == 0; divisorDegree--) {
            }
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int[] remainder = new int[square.coefficients.length];
            int headInverse = square.field.inverse(FieldPolynomial.headCoefficient(divisor));
            System.arraycopy(square.coefficients, 0, remainder, 0, remainder.length);
            // Each step adds the divisor, shifted up by the degree gap and scaled by
            // head(remainder) times headInverse, until the remainder's degree drops below the
            // divisor's.
            while (divisorDegree <= FieldPolynomial.computeDegree(remainder)) {
                int factor = square.field.multiply(FieldPolynomial.headCoefficient(remainder), headInverse);
                remainder = FieldPolynomial.add(square.multiplyWithElement(
                        FieldPolynomial.multiplyWithMonomial(divisor, FieldPolynomial.computeDegree(remainder) - divisorDegree),
                        factor), remainder);
            }
            this.basis[i] = new FieldPolynomial(square.field, remainder);
        }
    }
}
