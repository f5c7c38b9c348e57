package metadata;

import java.io.InputStream;

/**
 * Stand-in for a shrunk loader of metadata files by name.
 */
public interface MetadataLoader {
    InputStream loadMetadata(String name);
}
