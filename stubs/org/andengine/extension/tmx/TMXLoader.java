/* Stand-in for the AndEngine GLES2 TMX extension: reads a .tmx asset's layers (name and pixel size) and object
 * groups; tile data and tileset images are ignored. No drawing. */
package org.andengine.extension.tmx;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

public class TMXLoader {
    private final AssetManager mAssetManager;

    public TMXLoader(final Context pContext, final AssetManager pAssetManager, final TextureManager pTextureManager,
            final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Only the asset manager is kept; the other arguments, which AndEngine's loader uses for
        // tileset textures and layer vertex buffers, are ignored here.
        mAssetManager = pAssetManager;
    }

    public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
        try (InputStream in = mAssetManager.open(pAssetPath)) {
            return load(in);
        } catch (final TMXLoadException e) {
            throw e;
        } catch (final Exception e) {
            throw new TMXLoadException(e);
        }
    }

    public TMXTiledMap load(final InputStream pInputStream) throws TMXLoadException {
        final TMXTiledMap map = new TMXTiledMap();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(pInputStream, new DefaultHandler() {
                private int mTileWidth, mTileHeight;
                private boolean mInTileset;

                @Override
                public void endElement(final String pUri, final String pLocalName, final String pQName) {
                    if (pQName.equals("tileset")) {
                        mInTileset = false;
                    }
                }

                @Override
                public void startElement(final String pUri, final String pLocalName, final String pQName,
                        final Attributes pAttributes) {
                    if (mInTileset) {
                        return; // per-tile collision object groups are not map object groups
                    }
                    switch (pQName) {
                        case "tileset":
                            mInTileset = true;
                            break;
                        case "map":
                            mTileWidth = toInt(pAttributes.getValue("tilewidth"));
                            mTileHeight = toInt(pAttributes.getValue("tileheight"));
                            break;
                        // A layer gets only its pixel size, for example 40 columns of 32 px tiles
                        // giving 1280, and its data element is skipped, unlike AndEngine, which
                        // decodes the tiles into the layer.
                        case "layer":
                            map.getTMXLayers().add(new TMXLayer(
                                    toInt(pAttributes.getValue("width")) * mTileWidth,
                                    toInt(pAttributes.getValue("height")) * mTileHeight));
                            break;
                        case "objectgroup":
                            map.getTMXObjectGroups().add(new TMXObjectGroup(pAttributes.getValue("name")));
                            break;
                        case "object":
                            final String type = pAttributes.getValue("type");
                            map.getTMXObjectGroups().get(map.getTMXObjectGroups().size() - 1).getTMXObjects().add(
                                    new TMXObject(pAttributes.getValue("name"),
                                            type != null ? type : pAttributes.getValue("class"),
                                            toInt(pAttributes.getValue("x")), toInt(pAttributes.getValue("y")),
                                            toInt(pAttributes.getValue("width")),
                                            toInt(pAttributes.getValue("height"))));
                            break;
                        // Property elements land here, so map, layer, group and object properties,
                        // which AndEngine collects, are not kept in this stub.
                        default:
                            break;
                    }
                }
            });
        } catch (final Exception e) {
            throw new TMXLoadException(e);
        }
        return map;
    }

    /** Parses as float, then cuts to int (Tiled may write floats); a missing attribute is 0. */
    private static int toInt(final String pValue) {
        return pValue == null ? 0 : (int) Float.parseFloat(pValue);
    }
}
