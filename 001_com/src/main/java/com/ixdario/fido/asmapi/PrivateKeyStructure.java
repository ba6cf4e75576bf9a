/*
 * Holds a key made of public and private seed lists, a root for each, a byte list of key indices
 * and an array of layers, and converts it to and from an ASN.1 sequence. The sequence constructor
 * reads seven elements in order: version or object identifier, public seeds, public root, private
 * seeds, private root, key indices and layers. Each element after the first is itself a sequence
 * of octet strings or nested sequences. The array constructor takes already built layers and
 * converts short and int arrays through setKeyboardNavigationCluster. values() writes the same
 * seven-part layout back, wrapping every group in GOST, and the getters convert stored bytes back
 * to short or int arrays.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setKeyboardNavigationCluster;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class PrivateKeyStructure extends AbstractEncodable {
    /**
     * The sequence constructor sets exactly one of version and aid, chosen by whether element 0 is
     * an Asn1Integer. values() writes version whenever it is non-null, and aid otherwise.
     */
    public Asn1Integer version;
    public ASN1ObjectIdentifier aid;
    public byte[][] publicSeeds;
    public byte[] publicRoot;
    public byte[][] privateSeeds;
    public byte[] privateRoot;
    /**
     * Stored as bytes; getKeyIndices reads each one unsigned.
     */
    public byte[] keyIndices;
    /**
     * When decoded, holds keyIndices.length - 1 layers, with layer i built from the index pair at
     * i and i + 1.
     */
    public ContentLengthResolverLayer[] merkleLayers;

    public PrivateKeyStructure(setThreeDSRequestorAppURL sequence) {
        if (sequence.Cardinal(0) instanceof Asn1Integer) {
            this.version = Asn1Integer.getInstance(sequence.Cardinal(0));
        } else {
            this.aid = ASN1ObjectIdentifier.o(sequence.Cardinal(0));
        }

        // In this constructor, getInstance() serves as the element count and Cardinal(i) as the
        // element at i. An element of another type than the cast expects throws
        // ClassCastException.
        setThreeDSRequestorAppURL _publicSeeds = (setThreeDSRequestorAppURL) sequence.Cardinal(1);
        this.publicSeeds = new byte[_publicSeeds.getInstance()][];

        for (int i = 0; i < _publicSeeds.getInstance(); i++) {
            this.publicSeeds[i] =
                    ((DEROctetString) _publicSeeds.Cardinal(i)).getOctets();
        }

        // Each root sits alone in a one-element sequence, and only its first element is read.
        // keyIndices at element 5 is wrapped the same way.
        setThreeDSRequestorAppURL _root = (setThreeDSRequestorAppURL) sequence.Cardinal(2);
        this.publicRoot = ((DEROctetString) _root.Cardinal(0)).getOctets();

        setThreeDSRequestorAppURL _privateSeeds = (setThreeDSRequestorAppURL) sequence.Cardinal(3);
        this.privateSeeds = new byte[_privateSeeds.getInstance()][];

        for (int i = 0; i < _privateSeeds.getInstance(); i++) {
            this.privateSeeds[i] =
                    ((DEROctetString) _privateSeeds.Cardinal(i)).getOctets();
        }

        _root = (setThreeDSRequestorAppURL) sequence.Cardinal(4);
        this.privateRoot = ((DEROctetString) _root.Cardinal(0)).getOctets();

        _root = (setThreeDSRequestorAppURL) sequence.Cardinal(5);
        this.keyIndices = ((DEROctetString) _root.Cardinal(0)).getOctets();

        setThreeDSRequestorAppURL _merkleLayers = (setThreeDSRequestorAppURL) sequence.Cardinal(6);

        // The four per-layer arrays are sized from the number of entries in element 6, which need
        // not equal the number of layers built at the end.
        byte[][][][] authPaths = new byte[_merkleLayers.getInstance()][][][];
        byte[][][][] randoms = new byte[_merkleLayers.getInstance()][][][];
        byte[][][] nodes = new byte[_merkleLayers.getInstance()][][];
        byte[][] roots = new byte[_merkleLayers.getInstance()][];

        for (int i = 0; i < _merkleLayers.getInstance(); i++) {

            setThreeDSRequestorAppURL layer = (setThreeDSRequestorAppURL) _merkleLayers.Cardinal(i);

            // MerkleLayer
            setThreeDSRequestorAppURL authPathsSeq = (setThreeDSRequestorAppURL) layer.Cardinal(0);
            // Indexed as layer, then path, then path node; each path sequence may have its own
            // length.
            authPaths[i] = new byte[authPathsSeq.getInstance()][][];

            for (int j = 0; j < authPathsSeq.getInstance(); j++) {
                setThreeDSRequestorAppURL pathSeq = (setThreeDSRequestorAppURL) authPathsSeq.Cardinal(j);
                authPaths[i][j] = new byte[pathSeq.getInstance()][];

                for (int k = 0; k < pathSeq.getInstance(); k++) {
                    DEROctetString pathOS =
                            (DEROctetString) pathSeq.Cardinal(k);

                    authPaths[i][j][k] = pathOS.getOctets();
                }
            }

            // Same three-level layout as the paths: layer, random set, entry.
            setThreeDSRequestorAppURL randomsSeq = (setThreeDSRequestorAppURL) layer.Cardinal(1);
            randoms[i] = new byte[randomsSeq.getInstance()][][];

            for (int j = 0; j < randomsSeq.getInstance(); j++) {
                setThreeDSRequestorAppURL randomSeq = (setThreeDSRequestorAppURL) randomsSeq.Cardinal(j);
                randoms[i][j] = new byte[randomSeq.getInstance()][];

                for (int k = 0; k < randomSeq.getInstance(); k++) {
                    DEROctetString randomOS =
                            (DEROctetString) randomSeq.Cardinal(k);

                    randoms[i][j][k] = randomOS.getOctets();
                }
            }

            // Nodes are only one level below the layer: layer, then node.
            setThreeDSRequestorAppURL nodesSeq = (setThreeDSRequestorAppURL) layer.Cardinal(2);
            nodes[i] = new byte[nodesSeq.getInstance()][];

            for (int j = 0; j < nodesSeq.getInstance(); j++) {
                DEROctetString nodeOS =
                        (DEROctetString) nodesSeq.Cardinal(j);

                nodes[i][j] = nodeOS.getOctets();
            }

            // The root of a layer is a bare octet string at position 3, not wrapped in a sequence
            // like the other three parts.
            DEROctetString rootOS =
                    (DEROctetString) layer.Cardinal(3);

            roots[i] = rootOS.getOctets();
        }

        // The layer count comes from keyIndices, not from element 6. Example: three index bytes
        // give two layers, (k0, k1) with the data decoded at position 0 and (k1, k2) with position
        // 1. keyIndices needs at least one byte and element 6 at least keyIndices.length - 1
        // entries, or the array creation or indexing throws. Extra entries in element 6 are
        // ignored.
        merkleLayers = new ContentLengthResolverLayer[keyIndices.length - 1];

        for (int i = 0; i < keyIndices.length - 1; i++) {
            merkleLayers[i] =
                    new ContentLengthResolverLayer(
                            keyIndices[i],
                            keyIndices[i + 1],
                            setKeyboardNavigationCluster.getInstance(authPaths[i]),
                            setKeyboardNavigationCluster.getInstance(randoms[i]),
                            setKeyboardNavigationCluster.Cardinal(nodes[i]),
                            setKeyboardNavigationCluster.Cardinal(roots[i]));
        }
    }

    /**
     * 构造方法
     *
     * @param publicSeeds  publicSeeds
     * @param publicRoot   publicRoot
     * @param privateSeeds privateSeeds
     * @param privateRoot  privateRoot
     * @param keyIndices   keyIndices
     * @param merkleLayers merkleLayers
     */
    public PrivateKeyStructure(
            short[][] publicSeeds,
            short[] publicRoot,
            short[][] privateSeeds,
            short[] privateRoot,
            int[] keyIndices,
            ContentLengthResolverLayer[] merkleLayers) {
        // Always version 1; aid stays null, so values() writes the version.
        this.version = new Asn1Integer(1L);
        this.publicSeeds = setKeyboardNavigationCluster.configure(publicSeeds);
        this.publicRoot = setKeyboardNavigationCluster.init(publicRoot);
        this.privateSeeds = setKeyboardNavigationCluster.configure(privateSeeds);
        this.privateRoot = setKeyboardNavigationCluster.init(privateRoot);
        this.keyIndices = setKeyboardNavigationCluster.Cardinal(keyIndices);
        this.merkleLayers = merkleLayers;
    }

    /**
     * 获取 PublicSeeds
     *
     * @return short[][]
     */
    public final short[][] getPublicSeeds() {
        return setKeyboardNavigationCluster.Cardinal(publicSeeds);
    }

    /**
     * 获取 PublicRoot
     *
     * @return short[]
     */
    public final short[] getPublicRoot() {
        return setKeyboardNavigationCluster.Cardinal(publicRoot);
    }

    /**
     * 获取 KeyIndices
     *
     * @return int[]
     */
    public final int[] getKeyIndices() {
        // Masking with 0xff maps each stored byte into 0 through 255, so a stored -1 comes back as
        // 255.
        int[] keyIndices = new int[this.keyIndices.length];
        for (int i = 0; i < this.keyIndices.length; i++) {
            keyIndices[i] = this.keyIndices[i] & 0xff;
        }
        return keyIndices;
    }

    /**
     * 获取 PrivateSeeds
     *
     * @return short[][]
     */
    public final short[][] getPrivateSeeds() {
        return setKeyboardNavigationCluster.Cardinal(privateSeeds);
    }

    /**
     * 获取 PrivateRoot
     *
     * @return short[]
     */
    public final short[] getPrivateRoot() {
        return setKeyboardNavigationCluster.Cardinal(privateRoot);
    }

    /**
     * values
     *
     * @return ASN1Primitive2
     */
    @Override
    public final Asn1Primitive2 values() {
        // Appends elements in the same order and nesting in which the sequence constructor reads
        // them.
        j2 rootSeq = new j2();

        if (this.version != null) {
            rootSeq.a.addElement(this.version);
        } else {
            rootSeq.a.addElement(this.aid);
        }

        j2 publicSeedsSeq = new j2();

        for (int i = 0; i < this.publicSeeds.length; i++) {
            DerOctetString2 seed =
                    new DerOctetString2(this.publicSeeds[i]);
            publicSeedsSeq.a.addElement(seed);
        }

        // Every group, including the one-element root and key index groups, is wrapped in GOST
        // before it is appended to the outer sequence.
        GOST pubset = new GOST(publicSeedsSeq);
        rootSeq.a.addElement(pubset);

        j2 publicRootSeq = new j2();
        DerOctetString2 rootNode =
                new DerOctetString2(this.publicRoot);
        publicRootSeq.a.addElement(rootNode);
        GOST rootset = new GOST(publicRootSeq);
        rootSeq.a.addElement(rootset);

        j2 privateSeedsSeq = new j2();
        for (int i = 0; i < this.privateSeeds.length; i++) {
            DerOctetString2 seed =
                    new DerOctetString2(this.privateSeeds[i]);
            privateSeedsSeq.a.addElement(seed);
        }
        GOST privset = new GOST(privateSeedsSeq);
        rootSeq.a.addElement(privset);

        publicRootSeq = new j2();
        rootNode = new DerOctetString2(this.privateRoot);
        publicRootSeq.a.addElement(rootNode);
        rootset = new GOST(publicRootSeq);
        rootSeq.a.addElement(rootset);

        publicRootSeq = new j2();
        rootNode = new DerOctetString2(this.keyIndices);
        publicRootSeq.a.addElement(rootNode);
        rootset = new GOST(publicRootSeq);
        rootSeq.a.addElement(rootset);

        j2 merkleLayerSeq = new j2();
        // Each layer is written as four parts in the constructor's order: paths, randoms, nodes,
        // then the root.
        for (int i = 0; i < this.merkleLayers.length; i++) {
            j2 merkleLayerInst = new j2();

            byte[][][] authPaths = setKeyboardNavigationCluster.Cardinal(this.merkleLayers[i].getAuthPaths());
            j2 authPathsSeq = new j2();

            for (int j = 0; j < authPaths.length; j++) {
                j2 authPathSeq = new j2();

                for (int k = 0; k < authPaths[j].length; k++) {
                    DerOctetString2 pathNode =
                            new DerOctetString2(authPaths[j][k]);
                    authPathSeq.a.addElement(pathNode);
                }

                GOST authPathOC = new GOST(authPathSeq);
                authPathsSeq.a.addElement(authPathOC);
            }

            GOST authPathsOC = new GOST(authPathsSeq);
            merkleLayerInst.a.addElement(authPathsOC);

            byte[][][] randoms = setKeyboardNavigationCluster.Cardinal(this.merkleLayers[i].getRandoms());
            j2 randomsSeq = new j2();

            for (int j = 0; j < randoms.length; j++) {
                j2 randomSeq = new j2();

                for (int k = 0; k < randoms[j].length; k++) {
                    DerOctetString2 node =
                            new DerOctetString2(randoms[j][k]);
                    randomSeq.a.addElement(node);
                }

                GOST randomOC = new GOST(randomSeq);
                randomsSeq.a.addElement(randomOC);
            }

            GOST randomsOC = new GOST(randomsSeq);
            merkleLayerInst.a.addElement(randomsOC);

            byte[][] nodes = setKeyboardNavigationCluster.configure(this.merkleLayers[i].getNodes());
            j2 nodesSeq = new j2();

            for (int j = 0; j < nodes.length; j++) {
                DerOctetString2 node =
                        new DerOctetString2(nodes[j]);

                nodesSeq.a.addElement(node);
            }

            GOST nodesOC = new GOST(nodesSeq);
            merkleLayerInst.a.addElement(nodesOC);

            // The root is appended directly, with no wrapping group, matching the bare octet
            // string the constructor reads at position 3.
            rootNode = new DerOctetString2(setKeyboardNavigationCluster.init(this.merkleLayers[i].getRoot()));
            merkleLayerInst.a.addElement(rootNode);

            GOST merkleLayerSetSeq = new GOST(merkleLayerInst);

            merkleLayerSeq.a.addElement(merkleLayerSetSeq);
        }

        GOST merkleLayersSet = new GOST(merkleLayerSeq);
        rootSeq.a.addElement(merkleLayersSet);

        // The outer sequence is wrapped once more in GOST and returned.
        GOST output = new GOST(rootSeq);

        return output;
    }
}
