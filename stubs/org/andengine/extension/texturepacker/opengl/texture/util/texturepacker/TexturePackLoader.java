/* Stand-in for the AndEngine GLES2 TexturePacker extension: reads a pack XML asset (<texture file> with
 * <textureregion id x y width height>); the named image must exist and gives the texture size. No drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

public class TexturePackLoader {
    private final TextureManager mTextureManager;
    private final String mAssetBasePath;

    public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
        mTextureManager = pTextureManager;
        mAssetBasePath = pAssetBasePath;
    }

    public TexturePack loadFromAsset(final Context pContext, final AssetManager pAssetManager, final String pAssetPath)
            throws TexturePackParseException {
        final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
        final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
        try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(final String pUri, final String pLocalName, final String pQName,
                        final Attributes pAttributes) {
                    if (pQName.equals("texture")) {
                        final AssetBitmapTextureAtlasSource image = AssetBitmapTextureAtlasSource.create(
                                pAssetManager, mAssetBasePath + pAttributes.getValue("file"));
                        // Every pack texture gets BILINEAR here, whereas AndEngine's pack parser
                        // builds its texture options from the texture element's filter and wrap
                        // attributes.
                        texture[0] = new BitmapTextureAtlas(mTextureManager, image.getTextureWidth(),
                                image.getTextureHeight(), TextureOptions.BILINEAR);
                    } else if (pQName.equals("textureregion")) {
                        // Only id and the rectangle are read, so a region's rotated and trimmed
                        // attributes, which AndEngine keeps on the region, are dropped.
                        library.put(new TexturePackerTextureRegion(texture[0],
                                Integer.parseInt(pAttributes.getValue("x")),
                                Integer.parseInt(pAttributes.getValue("y")),
                                Integer.parseInt(pAttributes.getValue("width")),
                                Integer.parseInt(pAttributes.getValue("height")),
                                Integer.parseInt(pAttributes.getValue("id"))));
                    }
                }
            });
        } catch (final Exception e) {
            throw new TexturePackParseException(e);
        }
        return new TexturePack(texture[0], library);
    }
}
